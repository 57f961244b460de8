/*
 * Registers the mod's client-bound network payloads. init hooks a listener onto the mod event bus,
 * and when NeoForge fires the payload registration event that listener declares two
 * server-to-client payload types. Each type is given its codec and a handler that forwards to the
 * payload's own handle method.
 */
package dev.jalvatec.ae.common.network;

import dev.jalvatec.ae.common.network.packet.CrafterPatternUpdatePayload;
import dev.jalvatec.ae.common.network.packet.NetworkDataUpdatePayload;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.jetbrains.annotations.NotNull;

public final class NetworkHandler {
    public static final @NotNull NetworkHandler INSTANCE = new NetworkHandler();

    private NetworkHandler() {}

    @SuppressWarnings("SpellCheckingInspection")
    public final void init(@NotNull IEventBus modEventBus) {
        modEventBus.addListener(this::registerPayloadHandlers);
    }

    @SuppressWarnings("SpellCheckingInspection")
    private void registerPayloadHandlers(RegisterPayloadHandlersEvent event) {
        // Both payloads share protocol version "1", which client and server compare, so it must
        // change whenever a payload's wire format changes.
        PayloadRegistrar registrar = event.registrar("1");

        registrar.playToClient(
                NetworkDataUpdatePayload.Companion.getTYPE(),
                NetworkDataUpdatePayload.Companion.getSTREAM_CODEC(),
                (payload, ctx) -> payload.handle(ctx));

        registrar.playToClient(
                CrafterPatternUpdatePayload.Companion.getTYPE(),
                CrafterPatternUpdatePayload.Companion.getSTREAM_CODEC(),
                (payload, ctx) -> payload.handle(ctx));
    }
}
