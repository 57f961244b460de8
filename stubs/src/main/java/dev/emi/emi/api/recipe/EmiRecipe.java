// Stand-in for EMI's recipes.
package dev.emi.emi.api.recipe;

import dev.emi.emi.api.stack.*;
import dev.emi.emi.api.widget.WidgetHolder;
import java.util.List;
import net.minecraft.resources.ResourceLocation;

/**
 * Unlike EMI's EmiRecipe, this stub declares no display width or height methods, so
 * implementations here need not supply them.
 */
public interface EmiRecipe {
  EmiRecipeCategory getCategory();

  ResourceLocation getId();

  List<EmiIngredient> getInputs();

  List<EmiStack> getOutputs();

  void addWidgets(WidgetHolder widgets);
}
