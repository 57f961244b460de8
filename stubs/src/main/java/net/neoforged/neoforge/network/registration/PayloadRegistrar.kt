// Stand-in for NeoForge's payload registrar.
package net.neoforged.neoforge.network.registration

import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.codec.StreamCodec
import net.minecraft.network.protocol.common.custom.CustomPacketPayload
import net.neoforged.neoforge.network.handling.IPayloadHandler

class PayloadRegistrar {
  /**
   * Only records the codec and handler in CLIENTBOUND, whereas NeoForge wires them into the
   * network channel.
   */
  fun <T : CustomPacketPayload> playToClient(type: CustomPacketPayload.Type<T>, codec: StreamCodec<in RegistryFriendlyByteBuf, T>, handler: IPayloadHandler<T>) =
    apply { CLIENTBOUND[type] = Registration(codec, handler) }

  class Registration<T : CustomPacketPayload>(val codec: StreamCodec<in RegistryFriendlyByteBuf, T>, val handler: IPayloadHandler<T>)

  companion object {
    val CLIENTBOUND = LinkedHashMap<CustomPacketPayload.Type<*>, Registration<*>>()
  }
}
