// Stand-in for AE2's inventory slot filters.
package appeng.util.inv.filter

import appeng.api.inventories.InternalInventory
import net.minecraft.world.item.ItemStack

interface IAEItemFilter {
  fun allowExtract(inventory: InternalInventory, slot: Int, amount: Int) = true
  fun allowInsert(inventory: InternalInventory, slot: Int, stack: ItemStack) = true
}
