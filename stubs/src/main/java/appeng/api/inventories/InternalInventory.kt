// Stand-in for AE2's internal inventories.
package appeng.api.inventories

import net.minecraft.world.item.ItemStack
import net.neoforged.neoforge.items.IItemHandler

interface InternalInventory : Iterable<ItemStack> {
  fun size(): Int
  fun getStackInSlot(slot: Int): ItemStack
  fun setItemDirect(slot: Int, stack: ItemStack)
  fun isItemValid(slot: Int, stack: ItemStack) = true
  fun getSlotLimit(slot: Int) = 64

  fun insertItem(slot: Int, stack: ItemStack, simulate: Boolean): ItemStack {
    val here = getStackInSlot(slot)
    if (stack.isEmpty() || !isItemValid(slot, stack) || !here.isEmpty() && !ItemStack.isSameItemSameComponents(here, stack)) return stack
    val moved = (minOf(getSlotLimit(slot), stack.getMaxStackSize()) - here.getCount()).coerceIn(0, stack.getCount())
    if (!simulate && moved > 0) setItemDirect(slot, stack.copyWithCount(here.getCount() + moved))
    return stack.copyWithCount(stack.getCount() - moved)
  }

  fun extractItem(slot: Int, amount: Int, simulate: Boolean): ItemStack {
    val here = getStackInSlot(slot)
    val taken = here.copyWithCount(minOf(amount, here.getCount()))
    if (!simulate && !taken.isEmpty()) setItemDirect(slot, here.copyWithCount(here.getCount() - taken.getCount()))
    return taken
  }

  override fun iterator() = (0 until size()).map(::getStackInSlot).filter { !it.isEmpty() }.iterator()

  fun toItemHandler(): IItemHandler = object : IItemHandler {
    override fun getStackInSlot(slot: Int) = this@InternalInventory.getStackInSlot(slot)
    override fun insertItem(slot: Int, stack: ItemStack, simulate: Boolean) = this@InternalInventory.insertItem(slot, stack, simulate)
    override fun extractItem(slot: Int, amount: Int, simulate: Boolean) = this@InternalInventory.extractItem(slot, amount, simulate)
  }
}
