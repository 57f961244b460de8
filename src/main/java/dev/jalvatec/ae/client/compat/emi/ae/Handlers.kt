/*
 * These are EMI recipe handlers for the extended crafting table menus and the extended pattern
 * encoding terminal menu. Each handler is generic over its menu type, so one class can be
 * registered for any subtype of that menu. Both methods of each handler return false for every
 * recipe.
 */
package dev.jalvatec.ae.client.compat.emi.ae

import dev.emi.emi.api.recipe.EmiRecipe
import dev.emi.emi.api.recipe.handler.*
import dev.jalvatec.ae.common.menu.*

// Placeholders: recipe transfer is not written yet, so no recipe is transferred.
class EmiCraftingTableRecipeHandler<T : ExtendedCraftingTableMenu>(private val size: Int) : EmiRecipeHandler<T> {
    override fun supportsRecipe(recipe: EmiRecipe) = false

    override fun craft(recipe: EmiRecipe, context: EmiCraftContext<T>) = false
}

class EmiEncodeExtendedPatternHandler<T : ExtendedPatternEncodingTermMenu>(private val menuClass: Class<T>) : EmiRecipeHandler<T> {
    override fun supportsRecipe(recipe: EmiRecipe) = false

    override fun craft(recipe: EmiRecipe, context: EmiCraftContext<T>) = false
}
