// Stand-in for Minecraft's network buffers.
package net.minecraft.network

import net.minecraft.core.BlockPos

class RegistryFriendlyByteBuf {
  private val queue = ArrayDeque<Any>()

  /**
   * Stores objects rather than bytes, so each read must match the written type or the cast fails.
   */
  internal fun write(value: Any) = apply { queue += value }
  internal fun read() = queue.removeFirst()
  fun writeVarInt(value: Int) = write(value)
  fun readVarInt() = read() as Int
  fun writeBlockPos(value: BlockPos) = write(value)
  fun readBlockPos() = read() as BlockPos
}
