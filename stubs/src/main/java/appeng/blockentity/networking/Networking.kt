// Stand-in for AE2's cable bus and wireless access point.
package appeng.blockentity.networking

import appeng.api.implementations.blockentities.IWirelessAccessPoint
import appeng.api.inventories.InternalInventory
import appeng.api.networking.*
import appeng.api.parts.*
import appeng.api.util.DimensionalBlockPos
import appeng.blockentity.AEBaseBlockEntity
import appeng.blockentity.grid.AENetworkedInvBlockEntity
import appeng.core.definitions.AEItems
import appeng.util.inv.AppEngInternalInventory
import appeng.util.inv.filter.IAEItemFilter
import net.minecraft.core.*
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockState

class CableBusBlockEntity(type: BlockEntityType<*>, pos: BlockPos, state: BlockState) : AEBaseBlockEntity(type, pos, state), IPartHost, IInWorldGridNodeHost {
  private val parts = LinkedHashMap<Direction?, IPart>()

  /** Side null is the centre cable, whose node every other part's node joins. */
  fun addPart(item: IPartItem<*>, side: Direction?, player: Player?): IPart {
    val part = item.createPart()
    part.setPartHostInfo(side, this, this)
    parts[side] = part
    part.addToWorld()
    val cable = parts[null]?.getGridNode()
    if (cable != null) parts.values.mapNotNull { it.getGridNode() }.filter { it !== cable }.forEach { GridHelper.createConnection(cable, it) }
    return part
  }

  override fun getPart(side: Direction?) = parts[side]
  override fun getGridNode(dir: Direction?) = (parts[null] ?: parts[dir])?.getGridNode()
  override fun getBlockEntity() = this
  override fun partChanged() {}
  /**
   * Does nothing here, while AE2 resends the block's state to clients.
   */
  override fun markForUpdate() {}
  override fun markForSave() = setChanged()
  override fun onLoad() {}
  override fun setRemoved() { super.setRemoved(); parts.values.forEach { it.removeFromWorld() } }
}

class WirelessAccessPointBlockEntity(type: BlockEntityType<*>, pos: BlockPos, state: BlockState) : AENetworkedInvBlockEntity(type, pos, state), IWirelessAccessPoint {
  private val inv = AppEngInternalInventory(this, 1)

  init {
    inv.setFilter(object : IAEItemFilter {
      override fun allowInsert(inventory: InternalInventory, slot: Int, stack: ItemStack) = AEItems.WIRELESS_BOOSTER.`is`(stack)
    })
  }

  override fun getInternalInventory(): InternalInventory = inv
  override fun onChangeInventory(inv: AppEngInternalInventory, slot: Int) = updatePower()
  /**
   * Counts boosters in the single slot; AE2 takes range and drain from its config instead of these
   * fixed sums.
   */
  private fun boosters() = inv.getStackInSlot(0).let { if (AEItems.WIRELESS_BOOSTER.`is`(it)) it.getCount() else 0 }

  /** 1 AE/t, plus 1 per booster. */
  fun updatePower() { getMainNode().setIdlePowerUsage(1.0 + boosters()) }
  /** 16 blocks, plus 4 per booster. */
  override fun getRange() = 16.0 + 4 * boosters()
  override fun isActive() = getMainNode().isActive()
  override fun getLocation() = DimensionalBlockPos(this)
}
