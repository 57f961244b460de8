// Stand-in for AE2's inventory implementation.
package appeng.util.inv

import appeng.api.inventories.InternalInventory
import appeng.util.inv.filter.IAEItemFilter
import net.minecraft.core.HolderLookup
import net.minecraft.nbt.*
import net.minecraft.world.item.ItemStack

fun interface InternalInventoryHost {
  fun onChangeInventory(inv: AppEngInternalInventory, slot: Int)
}

open class AppEngInternalInventory(private val host: InternalInventoryHost?, size: Int, private val maxStack: Int = 64) : InternalInventory {
  private val stacks = MutableList(size) { ItemStack.EMPTY }
  private var filter: IAEItemFilter? = null

  fun setFilter(filter: IAEItemFilter?) { this.filter = filter }
  override fun size() = stacks.size
  override fun getStackInSlot(slot: Int) = stacks[slot]
  override fun getSlotLimit(slot: Int) = maxStack
  override fun isItemValid(slot: Int, stack: ItemStack) = filter?.allowInsert(this, slot, stack) ?: true
  override fun setItemDirect(slot: Int, stack: ItemStack) {
    stacks[slot] = if (stack.isEmpty()) ItemStack.EMPTY else stack
    host?.onChangeInventory(this, slot)
  }
  override fun extractItem(slot: Int, amount: Int, simulate: Boolean): ItemStack =
    if (filter?.allowExtract(this, slot, amount) == false) ItemStack.EMPTY else super.extractItem(slot, amount, simulate)

  fun writeToNBT(data: CompoundTag, name: String, registries: HolderLookup.Provider) {
    data.put(name, ListTag().also { list -> stacks.forEach { list += if (it.isEmpty()) CompoundTag() else it.save() } })
  }
  fun readFromNBT(data: CompoundTag, name: String, registries: HolderLookup.Provider) {
    val list = data.getList(name, Tag.TAG_COMPOUND)
    for (i in list.indices) if (i < stacks.size) stacks[i] = ItemStack.parseOptional(list.getCompound(i))
  }
}
