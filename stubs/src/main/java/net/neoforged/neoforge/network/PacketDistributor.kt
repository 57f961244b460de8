// Stand-in for NeoForge's packet distributor.
package net.neoforged.neoforge.network

import net.minecraft.client.Minecraft
import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.protocol.common.custom.CustomPacketPayload
import net.minecraft.server.level.*
import net.neoforged.neoforge.network.handling.IPayloadContext
import net.neoforged.neoforge.network.registration.PayloadRegistrar

object PacketDistributor {
  /**
   * Handles the payload at once on the local client player, whoever is named, rather than sending
   * it.
   */
  fun sendToPlayer(player: ServerPlayer, payload: CustomPacketPayload) {
    val registration = PayloadRegistrar.CLIENTBOUND.getValue(payload.type()) as PayloadRegistrar.Registration<CustomPacketPayload>
    val client = Minecraft.getInstance().player ?: return
    val buffer = RegistryFriendlyByteBuf().also { registration.codec.encode(it, payload) }
    registration.handler.handle(registration.codec.decode(buffer), object : IPayloadContext {
      override fun player() = client
      override fun enqueueWork(task: Runnable) = task.run()
    })
  }

  fun sendToPlayersInDimension(level: ServerLevel, payload: CustomPacketPayload) =
    level.players().filterIsInstance<ServerPlayer>().forEach { sendToPlayer(it, payload) }
}
