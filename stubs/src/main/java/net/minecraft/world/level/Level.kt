// Stand-in for Minecraft's level.
package net.minecraft.world.level

import net.minecraft.core.*
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.item.crafting.RecipeManager
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.level.block.state.BlockState
import net.neoforged.neoforge.capabilities.BlockCapability

interface ItemLike {
  fun asItem(): Item
}

open class Level(val isClientSide: Boolean) {
  private val states = HashMap<BlockPos, BlockState>()
  private val blockEntities = LinkedHashMap<BlockPos, BlockEntity>()
  private val players = mutableListOf<Player>()

  fun players() = players
  /**
   * One recipe manager is shared by every level in the process, unlike Minecraft, where the server
   * holds it.
   */
  fun getRecipeManager() = RECIPES
  fun registryAccess() = RegistryAccess.EMPTY
  fun getBlockEntity(pos: BlockPos) = blockEntities[pos]
  fun <T, C> getCapability(capability: BlockCapability<T, C>, pos: BlockPos, context: C) = capability.getCapability(this, pos, context)
  fun setBlockAndUpdate(pos: BlockPos, state: BlockState) = loadBlock(pos, state, null, RegistryAccess.EMPTY)

  // Places a block; its block entity reads the saved data, if given, before it is loaded, as a chunk load does.
  fun loadBlock(pos: BlockPos, state: BlockState, tag: CompoundTag?, registries: HolderLookup.Provider): Boolean {
    removeBlock(pos, false)
    states[pos] = state
    (state.block as? EntityBlock)?.newBlockEntity(pos, state)?.let { be ->
      tag?.let { be.loadWithComponents(it, registries) }
      blockEntities[pos] = be
      be.level = this
      be.onLoad()
    }
    return true
  }

  fun removeBlock(pos: BlockPos, isMoving: Boolean): Boolean {
    blockEntities.remove(pos)?.setRemoved()
    return states.remove(pos) != null
  }

  // One tick: block entity tickers, tick hooks (grid ticking), then open menus sync.
  fun tick() {
    // The ticker is asked for anew each tick, whereas Minecraft fetches it once when the block
    // entity is added.
    for (be in blockEntities.values.toList()) (be.blockState.block as EntityBlock).getTicker(this, be.blockState, be.type as BlockEntityType<BlockEntity>)?.tick(this, be.blockPos, be.blockState, be)
    TICK_HOOKS.forEach { it.run() }
    players.forEach { it.containerMenu?.broadcastChanges() }
  }

  companion object {
    val RECIPES = RecipeManager()
    val TICK_HOOKS = mutableListOf<Runnable>()
  }
}
