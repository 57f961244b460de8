// Stand-in for EMI's recipe handlers.
package dev.emi.emi.api.recipe.handler

import dev.emi.emi.api.recipe.EmiRecipe
import net.minecraft.world.inventory.AbstractContainerMenu

interface EmiRecipeHandler<T : AbstractContainerMenu> {
  fun supportsRecipe(recipe: EmiRecipe): Boolean
  fun craft(recipe: EmiRecipe, context: EmiCraftContext<T>): Boolean
}

/**
 * Holds only the screen handler, while EMI's craft context also carries the craft amount and
 * destination.
 */
class EmiCraftContext<T : AbstractContainerMenu>(private val screenHandler: T) {
  fun getScreenHandler() = screenHandler
}
