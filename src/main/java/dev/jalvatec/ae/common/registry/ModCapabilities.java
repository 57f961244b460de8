/*
 * Exposes the mod's block entities and parts to NeoForge's capability lookup. init adds two
 * listeners to the mod event bus, one for block entity capabilities and one for AE2 part
 * capabilities. Each provider lambda casts the block entity or part to the class that actually
 * supplies the grid node, item handler or energy storage.
 */
package dev.jalvatec.ae.common.registry;

import appeng.api.AECapabilities;
import appeng.api.networking.IInWorldGridNodeHost;
import appeng.api.parts.RegisterPartCapabilitiesEvent;
import appeng.blockentity.AEBaseInvBlockEntity;
import appeng.blockentity.powersink.AEBasePoweredBlockEntity;

import dev.jalvatec.ae.common.block.terminal.ExtendedPatternEncodingTerminalPart;
import dev.jalvatec.ae.common.blockentity.massive.PatternStorageBlockEntity;
import dev.jalvatec.ae.common.compat.draconicevolution.DraconicEvolutionCompat;

import java.util.List;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

public final class ModCapabilities {
    public static final ModCapabilities INSTANCE = new ModCapabilities();

    private ModCapabilities() {
    }

    public void init(IEventBus modEventBus) {
        modEventBus.addListener(this::registerCapabilities);
        modEventBus.addListener(this::registerPartCapabilities);
    }

    /**
     * The entries are resolved with get() here, when the event fires, so their block entity types
     * must be registered before then.
     */
    private void registerCapabilities(RegisterCapabilitiesEvent event) {
        // Machines expose a grid node host, their item handler and their energy storage.
        var ae2Machines = List.of(
                ModBlockEntities.INSTANCE.getADVANCED_INSCRIBER().get(),
                ModBlockEntities.INSTANCE.getCHARGER().get(),
                ModBlockEntities.INSTANCE.getFLUIX_AGGREGATOR().get()
        );

        // Each of these three types gets all three capabilities, so each entity class must be an
        // in-world grid node host, an AEBaseInvBlockEntity and an AEBasePoweredBlockEntity, or the
        // cast fails on lookup.
        for (var type : ae2Machines) {
            // The block entity itself is returned as the host; the context argument is ignored.
            event.registerBlockEntity(AECapabilities.IN_WORLD_GRID_NODE_HOST, type, (be, context) -> ((IInWorldGridNodeHost) be));

            event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, type,
                    (be, side) -> ((AEBaseInvBlockEntity) be).getExposedItemHandler(side));

            event.registerBlockEntity(Capabilities.EnergyStorage.BLOCK, type,
                    (be, side) -> ((AEBasePoweredBlockEntity) be).getEnergyStorage(side));
        }

        // Networked machines (Crafter + its structure, wireless connectors) get a grid node host
        // so they can join an AE2 network.
        var networkedMachines = List.of(
                ModBlockEntities.INSTANCE.getMASSIVE_CRAFTER().get(),
                ModBlockEntities.INSTANCE.getMASSIVE_CRAFTER_CORE().get(),
                ModBlockEntities.INSTANCE.getMASSIVE_CRAFTER_PATTERN_STORAGE().get(),
                ModBlockEntities.INSTANCE.getBASIC_WIRELESS_CONNECTOR().get(),
                ModBlockEntities.INSTANCE.getADVANCED_WIRELESS_CONNECTOR().get(),
                ModBlockEntities.INSTANCE.getELITE_WIRELESS_CONNECTOR().get(),
                ModBlockEntities.INSTANCE.getULTIMATE_WIRELESS_CONNECTOR().get()
        );
        // These types only get the grid node host, so lookups for items or energy on them return
        // nothing here.
        for (var type : networkedMachines) {
            event.registerBlockEntity(AECapabilities.IN_WORLD_GRID_NODE_HOST, type, (be, context) -> ((IInWorldGridNodeHost) be));
        }

        // Expose Pattern Storage's inventory as an ItemHandler for hoppers / automation.
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK,
                ModBlockEntities.INSTANCE.getMASSIVE_CRAFTER_PATTERN_STORAGE().get(),
                (be, side) -> ((PatternStorageBlockEntity) be).getExposedInventory().toItemHandler());

        // Draconic Evolution compat, only when that mod (and thus its classes) is present.
        if (ModList.get().isLoaded("draconicevolution")) {
            // The call stays inside the loaded check, so without that mod the compat class is
            // never touched.
            DraconicEvolutionCompat.INSTANCE.register(event);
        }
    }

    /**
     * Registered per part class rather than per block entity, since terminal parts live inside a
     * cable bus.
     */
    private void registerPartCapabilities(RegisterPartCapabilitiesEvent event) {
        // The terminal exposes only its blank pattern slot, so automation can insert or pull blank
        // patterns from any side without reaching its other inventories.
        event.register(Capabilities.ItemHandler.BLOCK, (part, side) ->
                        ((ExtendedPatternEncodingTerminalPart) part).getLogic().getBlankPatternInv().toItemHandler(),
                ExtendedPatternEncodingTerminalPart.class);
    }
}
