// Stand-in for EMI's plugin interface, its annotation, and its registry, which keeps what plugins add.
package dev.emi.emi.api

import dev.emi.emi.api.recipe.*
import dev.emi.emi.api.recipe.handler.EmiRecipeHandler
import dev.emi.emi.api.stack.EmiIngredient
import net.minecraft.world.inventory.*
import net.minecraft.world.level.Level

@Target(AnnotationTarget.CLASS)
annotation class EmiEntrypoint

interface EmiPlugin {
  fun register(registry: EmiRegistry)
}

object EmiRegistryImpl : EmiRegistry {
  val categories = mutableListOf<EmiRecipeCategory>()
  val workstations = HashMap<EmiRecipeCategory, MutableList<EmiIngredient>>()
  val recipes = mutableListOf<EmiRecipe>()
  val handlers = HashMap<MenuType<*>, EmiRecipeHandler<*>>()

  override fun getRecipeManager() = Level.RECIPES
  override fun addCategory(category: EmiRecipeCategory) { categories += category }
  override fun addWorkstation(category: EmiRecipeCategory, workstation: EmiIngredient) { workstations.getOrPut(category, ::mutableListOf) += workstation }
  override fun addRecipe(recipe: EmiRecipe) { recipes += recipe }
  /**
   * A second handler for the same menu type replaces the first here, whereas EMI keeps every
   * handler registered for a type.
   */
  override fun <T : AbstractContainerMenu> addRecipeHandler(type: MenuType<T>, handler: EmiRecipeHandler<T>) { handlers[type] = handler }
}
