/*
 * Exposes Draconic Evolution's fusion crafting core to AE2 as a crafting machine by registering a
 * block entity capability. This lets pattern providers push crafts into it.
 */
package dev.jalvatec.ae.common.compat.draconicevolution;

import appeng.api.AECapabilities;

import com.brandon3055.draconicevolution.blocks.tileentity.TileFusionCraftingCore;
import com.brandon3055.draconicevolution.init.DEContent;

import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import org.jetbrains.annotations.NotNull;

public final class DraconicEvolutionCompat {
    @NotNull
    public static final DraconicEvolutionCompat INSTANCE = new DraconicEvolutionCompat();

    /**
     * Must be called from the RegisterCapabilitiesEvent handler, since capabilities can be
     * registered only while that event fires.
     */
    public void register(@NotNull RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(
                AECapabilities.CRAFTING_MACHINE,
                DEContent.TILE_CRAFTING_CORE.get(),
                (core, side) -> {
                    // Creates a new FusionCoreCraftingMachine on every capability query and
                    // ignores the queried side, so the machine wrapper must not rely on being
                    // reused.
                    return new FusionCoreCraftingMachine((TileFusionCraftingCore) core);
                }
        );
    }

    private DraconicEvolutionCompat() {}
}
