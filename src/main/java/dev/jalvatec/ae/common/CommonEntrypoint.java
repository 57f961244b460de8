/*
 * Mod entry point that receives the mod event bus and container. It then initialises
 * configuration, registries and networking, registers cell handling and sets up grid bulk
 * providers, in that order.
 */
package dev.jalvatec.ae.common;

import dev.jalvatec.ae.common.logic.cell.CellHandler;
import dev.jalvatec.ae.common.logic.crafter.GridBulkProviders;
import dev.jalvatec.ae.common.network.NetworkHandler;
import dev.jalvatec.ae.common.registry.ModRegistry;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;

import org.jetbrains.annotations.NotNull;

@Mod("jalvatec_ae")
public final class CommonEntrypoint {

    public CommonEntrypoint(@NotNull IEventBus bus, @NotNull ModContainer container) {
        Config.INSTANCE.init(bus, container);
        ModRegistry.INSTANCE.init(bus);
        NetworkHandler.INSTANCE.init(bus);
        // The last two steps take no bus argument.
        CellHandler.INSTANCE.register();
        GridBulkProviders.Companion.init();
    }

}
