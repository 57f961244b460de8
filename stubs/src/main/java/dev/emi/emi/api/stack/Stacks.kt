// Stand-in for EMI's ingredients and stacks: a stack holds the items it shows.
package dev.emi.emi.api.stack

import dev.emi.emi.api.render.EmiRenderable
import net.minecraft.world.item.*
import net.minecraft.world.item.crafting.Ingredient
import net.minecraft.world.level.ItemLike

interface EmiIngredient {
  companion object {
    fun of(ingredient: Ingredient): EmiIngredient = EmiStack(ingredient.getItems().map { it.item })
  }
}

class EmiStack internal constructor(val items: List<Item>) : EmiIngredient, EmiRenderable {
  companion object {
    fun of(stack: ItemStack) = EmiStack(listOf(stack.item))
    fun of(item: ItemLike) = EmiStack(listOf(item.asItem()))
  }
}
