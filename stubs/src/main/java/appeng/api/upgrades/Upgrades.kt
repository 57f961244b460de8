// Stand-in for AE2's upgrade inventories.
package appeng.api.upgrades

import appeng.api.inventories.InternalInventory
import appeng.util.inv.AppEngInternalInventory
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.ItemLike

interface IUpgradeInventory : InternalInventory

interface IUpgradeableObject {
  fun getUpgrades(): IUpgradeInventory
}

fun interface MachineUpgradesChanged {
  fun onUpgradesChanged()
}

object UpgradeInventories {
  private class Upgrades(size: Int, onChange: MachineUpgradesChanged?) :
    AppEngInternalInventory({ _, _ -> onChange?.onUpgradesChanged() }, size, 1), IUpgradeInventory

  /**
   * Ignores the stack, so upgrades are not saved onto it as AE2 does.
   */
  @JvmStatic fun forItem(stack: ItemStack, maxUpgrades: Int): IUpgradeInventory = Upgrades(maxUpgrades, null)
  fun forMachine(machineType: ItemLike, maxUpgrades: Int, changeCallback: MachineUpgradesChanged): IUpgradeInventory = Upgrades(maxUpgrades, changeCallback)
  fun empty(): IUpgradeInventory = Upgrades(0, null)
}
