// Stand-in for EMI's recipe categories.
package dev.emi.emi.api.recipe

import dev.emi.emi.api.render.EmiRenderable
import net.minecraft.resources.ResourceLocation

/**
 * The icon, simplified icon and sorter are dropped, while EMI's EmiRecipeCategory keeps them for
 * drawing and sorting.
 */
class EmiRecipeCategory(private val id: ResourceLocation, icon: EmiRenderable, simplified: EmiRenderable, sorter: Comparator<EmiRecipe>) {
  fun getId() = id
}
