// Stand-in for AE2's block entity bases.
package appeng.blockentity

import appeng.api.config.SettingsFrom
import appeng.api.inventories.InternalInventory
import appeng.api.networking.*
import appeng.util.inv.*
import net.minecraft.core.*
import net.minecraft.core.component.DataComponentMap
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.level.block.state.BlockState

interface ServerTickingBlockEntity {
  fun serverTick()
}

interface ClientTickingBlockEntity {
  fun clientTick()
}

open class AEBaseBlockEntity(type: BlockEntityType<*>, pos: BlockPos, state: BlockState) : BlockEntity(type, pos, state) {
  private var mainNode: IManagedGridNode? = null

  /**
   * Any block entity here lazily gets an in-world node; in AE2 only networked block entity
   * subclasses have one.
   */
  open fun getMainNode() = mainNode ?: GridHelper.createManagedNode(this).setInWorldNode(true).also { mainNode = it }
  open fun getGridNode(dir: Direction?) = getMainNode().getNode()
  override fun onLoad() { if (this is IInWorldGridNodeHost) getMainNode().create(level!!, blockPos) }
  override fun setRemoved() { super.setRemoved(); mainNode?.destroy() }
  fun saveChanges() = setChanged()
  /**
   * Empty here, so memory cards carry nothing; AE2's version exports settings the block entity
   * holds.
   */
  open fun exportSettings(mode: SettingsFrom, builder: DataComponentMap.Builder, player: Player?) {}
  open fun importSettings(mode: SettingsFrom, input: DataComponentMap, player: Player?) {}

  companion object {
    // Nothing here reads a block entity's item back.
    @JvmStatic fun registerBlockEntityItem(type: BlockEntityType<*>, item: Item) {}
  }
}

abstract class AEBaseInvBlockEntity(type: BlockEntityType<*>, pos: BlockPos, state: BlockState) : AEBaseBlockEntity(type, pos, state), InternalInventoryHost {
  abstract fun getInternalInventory(): InternalInventory
  fun getExposedItemHandler(side: Direction?) = getInternalInventory().toItemHandler()
  override fun onChangeInventory(inv: AppEngInternalInventory, slot: Int) = setChanged()
  override fun saveAdditional(tag: CompoundTag, registries: HolderLookup.Provider) {
    (getInternalInventory() as? AppEngInternalInventory)?.writeToNBT(tag, "inv", registries)
  }
  override fun loadAdditional(tag: CompoundTag, registries: HolderLookup.Provider) {
    (getInternalInventory() as? AppEngInternalInventory)?.readFromNBT(tag, "inv", registries)
  }
}
