// Stand-in for AE2's storage cell API.
package appeng.api.storage.cells

import appeng.api.config.FuzzyMode
import appeng.api.storage.MEStorage
import appeng.api.upgrades.IUpgradeInventory
import appeng.util.ConfigInventory
import net.minecraft.world.item.ItemStack

interface ICellHandler {
  fun isCell(stack: ItemStack): Boolean
  fun getCellInventory(stack: ItemStack, host: ISaveProvider?): StorageCell?
}

/**
 * AE2's StorageCell also declares status, idle drain and persist.
 */
interface StorageCell : MEStorage

interface ISaveProvider

interface ICellWorkbenchItem {
  fun getConfigInventory(stack: ItemStack): ConfigInventory
  fun getFuzzyMode(stack: ItemStack): FuzzyMode
  fun setFuzzyMode(stack: ItemStack, mode: FuzzyMode)
  fun getUpgrades(stack: ItemStack): IUpgradeInventory
}
