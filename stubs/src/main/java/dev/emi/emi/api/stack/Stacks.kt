// Stand-in for EMI's ingredients and stacks (nothing reads them while issue 11 is open).
package dev.emi.emi.api.stack

import dev.emi.emi.api.render.EmiRenderable
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.crafting.Ingredient
import net.minecraft.world.level.ItemLike

interface EmiIngredient {
  companion object {
    fun of(ingredient: Ingredient): EmiIngredient = EmiStack()
  }
}

class EmiStack internal constructor() : EmiIngredient, EmiRenderable {
  companion object {
    fun of(stack: ItemStack) = EmiStack()
    fun of(item: ItemLike) = EmiStack()
  }
}
