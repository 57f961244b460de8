// Stand-in for NeoForge's payload handlers.
package net.neoforged.neoforge.network.handling

import net.minecraft.network.protocol.common.custom.CustomPacketPayload
import net.minecraft.world.entity.player.Player

fun interface IPayloadHandler<T : CustomPacketPayload> {
  fun handle(payload: T, context: IPayloadContext)
}

interface IPayloadContext {
  fun player(): Player
  /**
   * Returns nothing here, whereas NeoForge's returns a CompletableFuture.
   */
  fun enqueueWork(task: Runnable)
}
