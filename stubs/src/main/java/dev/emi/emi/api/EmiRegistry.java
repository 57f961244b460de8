// Stand-in for EMI's registry as plugins see it.
package dev.emi.emi.api;

import dev.emi.emi.api.recipe.*;
import dev.emi.emi.api.recipe.handler.EmiRecipeHandler;
import dev.emi.emi.api.stack.EmiIngredient;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.crafting.RecipeManager;

/**
 * Has only these five methods, far fewer than EMI's registry offers plugins.
 */
public interface EmiRegistry {
  RecipeManager getRecipeManager();

  void addCategory(EmiRecipeCategory category);

  void addWorkstation(EmiRecipeCategory category, EmiIngredient workstation);

  void addRecipe(EmiRecipe recipe);

  <T extends AbstractContainerMenu> void addRecipeHandler(MenuType<T> type, EmiRecipeHandler<T> handler);
}
