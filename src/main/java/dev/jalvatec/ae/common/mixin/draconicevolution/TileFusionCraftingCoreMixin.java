package dev.jalvatec.ae.common.mixin.draconicevolution;

import com.brandon3055.draconicevolution.blocks.tileentity.TileFusionCraftingCore;

import dev.jalvatec.ae.common.compat.draconicevolution.FusionCoreCraftingMachine;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Appends the fusion-core networked-autocrafting tick to {@code TileFusionCraftingCore.tick()} via
 * an injection at its {@code TAIL} (see {@link FusionCoreCraftingMachine}).
 */
@Mixin(value = TileFusionCraftingCore.class, remap = false)
public class TileFusionCraftingCoreMixin {

    /**
     * TAIL runs the autocraft step after the core's own tick logic, so it sees the state that tick
     * left behind.
     */
    @Inject(method = "tick", at = @At("TAIL"), remap = false)
    private void jetlabae$tickFusionAutocraft(CallbackInfo ci) {
        // The double cast is needed because the mixin class does not declare itself a subtype of
        // the target.
        FusionCoreCraftingMachine.tickAttached((TileFusionCraftingCore) (Object) this);
    }
}
