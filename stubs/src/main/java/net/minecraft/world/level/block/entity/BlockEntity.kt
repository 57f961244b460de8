// Stand-in for Minecraft's block entities.
package net.minecraft.world.level.block.entity

import net.minecraft.core.*
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockState

abstract class BlockEntity(val type: BlockEntityType<*>, val blockPos: BlockPos, val blockState: BlockState) {
  var level: Level? = null
  var isRemoved = false
    private set

  open fun onLoad() {}
  open fun setRemoved() { isRemoved = true }
  /**
   * Does nothing here, whereas Minecraft marks the chunk for saving.
   */
  open fun setChanged() {}
  protected open fun saveAdditional(tag: CompoundTag, registries: HolderLookup.Provider) {}
  protected open fun loadAdditional(tag: CompoundTag, registries: HolderLookup.Provider) {}

  /**
   * Writes only saveAdditional's data, without the components tag Minecraft also stores.
   */
  fun saveWithoutMetadata(registries: HolderLookup.Provider) = CompoundTag().also { saveAdditional(it, registries) }
  fun loadWithComponents(tag: CompoundTag, registries: HolderLookup.Provider) = loadAdditional(tag, registries)
}

class BlockEntityType<T : BlockEntity>(private val factory: BlockEntitySupplier<out T>, private val validBlocks: Set<Block>) {
  fun create(pos: BlockPos, state: BlockState): T? = if (state.block in validBlocks) factory.create(pos, state) else null

  fun interface BlockEntitySupplier<T : BlockEntity> {
    fun create(pos: BlockPos, state: BlockState): T
  }
}

fun interface BlockEntityTicker<T : BlockEntity> {
  fun tick(level: Level, pos: BlockPos, state: BlockState, blockEntity: T)
}
