// Stand-in for NeoForge's item handler capability.
package net.neoforged.neoforge.items

import net.minecraft.world.item.ItemStack

/**
 * Lacks NeoForge's getSlots, getSlotLimit and isItemValid.
 */
interface IItemHandler {
  fun getStackInSlot(slot: Int): ItemStack
  fun insertItem(slot: Int, stack: ItemStack, simulate: Boolean): ItemStack
  fun extractItem(slot: Int, amount: Int, simulate: Boolean): ItemStack
}
