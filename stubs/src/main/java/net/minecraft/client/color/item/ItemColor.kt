// Stand-in for Minecraft's item colour handlers.
package net.minecraft.client.color.item

import net.minecraft.world.item.*
import net.minecraft.world.level.ItemLike

fun interface ItemColor {
  fun getColor(stack: ItemStack, tintIndex: Int): Int
}

class ItemColors {
  private val colors = HashMap<Item, ItemColor>()

  fun register(color: ItemColor, vararg items: ItemLike) = items.forEach { colors[it.asItem()] = color }
  fun getColor(stack: ItemStack, tintIndex: Int) = colors[stack.item]?.getColor(stack, tintIndex) ?: -1
}
