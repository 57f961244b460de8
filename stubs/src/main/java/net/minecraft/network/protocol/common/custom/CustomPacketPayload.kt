// Stand-in for Minecraft's custom payloads.
package net.minecraft.network.protocol.common.custom

import net.minecraft.resources.ResourceLocation

interface CustomPacketPayload {
  fun type(): Type<out CustomPacketPayload>

  data class Type<T : CustomPacketPayload>(private val id: ResourceLocation) {
    fun id() = id
  }
}
