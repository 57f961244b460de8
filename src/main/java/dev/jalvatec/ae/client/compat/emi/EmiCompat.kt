/*
 * Supplies EMI with this mod's recipe data. It declares one category per machine and crafting
 * table, marks each block as the workstation for its category, and wraps every recipe of the
 * matching type as an EMI recipe. Machine recipes map straight to an input and a one-item output
 * list. Extended shaped recipes go to the smallest table grid they fit and are flattened into a
 * full square of ingredients. Recipe handlers let EMI move recipes into the three table menus and
 * the extended pattern encoding terminal.
 */
package dev.jalvatec.ae.client.compat.emi

import dev.emi.emi.api.EmiEntrypoint
import dev.emi.emi.api.EmiPlugin
import dev.emi.emi.api.EmiRegistry
import dev.emi.emi.api.recipe.EmiRecipe
import dev.emi.emi.api.recipe.EmiRecipeCategory
import dev.emi.emi.api.render.EmiRenderable
import dev.emi.emi.api.stack.EmiIngredient
import dev.emi.emi.api.stack.EmiStack
import dev.jalvatec.ae.JalvatecAE
import dev.jalvatec.ae.client.compat.emi.ae.EmiCraftingTableRecipeHandler
import dev.jalvatec.ae.client.compat.emi.ae.EmiEncodeExtendedPatternHandler
import dev.jalvatec.ae.client.compat.emi.recipe.CraftingTableEmiRecipe
import dev.jalvatec.ae.client.compat.emi.recipe.MachineEmiRecipe
import dev.jalvatec.ae.common.menu.AdvancedCraftingTableMenu
import dev.jalvatec.ae.common.menu.EliteCraftingTableMenu
import dev.jalvatec.ae.common.menu.ExtendedPatternEncodingTermMenu
import dev.jalvatec.ae.common.menu.PerfectCraftingTableMenu
import dev.jalvatec.ae.common.recipe.ExtendedCraftingShapedRecipe
import dev.jalvatec.ae.common.registry.ModBlocks
import dev.jalvatec.ae.common.registry.ModRecipes
import dev.jalvatec.ae.core.client.api.util.client
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.crafting.RecipeType
import net.minecraft.world.level.ItemLike
import java.util.Comparator

/** EMI-интеграция: категории, рабочие станции, рецепты машин и верстаков, обработчики переноса. */
@EmiEntrypoint
class EmiCompat : EmiPlugin {
    /**
     * Property initializers run in declaration order while the plugin is constructed, so every
     * category exists before register is called.
     */
    val ADVANCED_INSCRIBER = createCategory("advanced_inscriber", toEmiStack(ModBlocks.ADVANCED_INSCRIBER))
    val FLUIX_AGGREGATOR = createCategory("fluix_aggregator", toEmiStack(ModBlocks.FLUIX_AGGREGATOR))
    val CHARGER = createCategory("charger", toEmiStack(ModBlocks.CHARGER))
    val ADVANCED_CRAFTING_TABLE =
        createCategory("advanced_crafting_table", toEmiStack(ModBlocks.ADVANCED_CRAFTING_TABLE))
    val ELITE_CRAFTING_TABLE =
        createCategory("elite_crafting_table", toEmiStack(ModBlocks.ELITE_CRAFTING_TABLE))
    val PERFECT_CRAFTING_TABLE =
        createCategory("perfect_crafting_table", toEmiStack(ModBlocks.PERFECT_CRAFTING_TABLE))

    override fun register(registry: EmiRegistry) {
        registry.addCategory(ADVANCED_INSCRIBER)
        registry.addCategory(FLUIX_AGGREGATOR)
        registry.addCategory(CHARGER)
        registry.addWorkstation(ADVANCED_INSCRIBER, toEmiStack(ModBlocks.ADVANCED_INSCRIBER))
        registry.addWorkstation(FLUIX_AGGREGATOR, toEmiStack(ModBlocks.FLUIX_AGGREGATOR))
        registry.addWorkstation(CHARGER, toEmiStack(ModBlocks.CHARGER))

        // Each recipe keeps its own id, which the category's comparator uses for ordering; the
        // single output is wrapped in a one-element list.
        for (holder in registry.recipeManager.getAllRecipesFor(ModRecipes.ADVANCED_INSCRIBER.type)) {
            registry.addRecipe(
                MachineEmiRecipe(
                    holder.id(),
                    ADVANCED_INSCRIBER,
                    holder.value().input,
                    listOf(toEmiStack(holder.value().output)),
                ),
            )
        }
        for (holder in registry.recipeManager.getAllRecipesFor(ModRecipes.FLUIX_AGGREGATOR.type)) {
            registry.addRecipe(
                MachineEmiRecipe(
                    holder.id(),
                    FLUIX_AGGREGATOR,
                    holder.value().input,
                    listOf(toEmiStack(holder.value().output)),
                ),
            )
        }
        for (holder in registry.recipeManager.getAllRecipesFor(ModRecipes.CHARGER.type)) {
            registry.addRecipe(
                MachineEmiRecipe(
                    holder.id(),
                    CHARGER,
                    holder.value().input,
                    listOf(toEmiStack(holder.value().output)),
                ),
            )
        }

        // Crafting tables are registered last; converting their recipes needs a loaded client
        // level.
        registerCraftingTables(registry)
    }

    /**
     * This overload wraps an existing ItemStack, and the one at the end of the class takes any
     * ItemLike; Kotlin picks between them by the argument's static type.
     */
    fun toEmiStack(entry: ItemStack): EmiStack = EmiStack.of(entry)

    private fun registerCraftingTables(registry: EmiRegistry) {
        // Размеры сеток верстаков: advanced 5x5, elite 7x7, perfect 9x9.
        registry.addCategory(ADVANCED_CRAFTING_TABLE)
        registry.addCategory(ELITE_CRAFTING_TABLE)
        registry.addCategory(PERFECT_CRAFTING_TABLE)
        registry.addWorkstation(ADVANCED_CRAFTING_TABLE, toEmiStack(ModBlocks.ADVANCED_CRAFTING_TABLE))
        registry.addWorkstation(ELITE_CRAFTING_TABLE, toEmiStack(ModBlocks.ELITE_CRAFTING_TABLE))
        registry.addWorkstation(PERFECT_CRAFTING_TABLE, toEmiStack(ModBlocks.PERFECT_CRAFTING_TABLE))

        // Обработчики переноса рецептов в сетки верстаков.
        registry.addRecipeHandler(AdvancedCraftingTableMenu.TYPE, EmiCraftingTableRecipeHandler(5))
        // Handler grid widths 5, 7 and 9 must stay in step with the sizes in pairs below, which
        // decide each recipe's grid.
        registry.addRecipeHandler(EliteCraftingTableMenu.TYPE, EmiCraftingTableRecipeHandler(7))
        registry.addRecipeHandler(PerfectCraftingTableMenu.TYPE, EmiCraftingTableRecipeHandler(9))

        // Перенос рецептов в терминал кодирования расширенных шаблонов.
        registry.addRecipeHandler(
            ExtendedPatternEncodingTermMenu.TYPE,
            EmiEncodeExtendedPatternHandler(ExtendedPatternEncodingTermMenu::class.java),
        )

        val pairs = listOf(
            5 to ADVANCED_CRAFTING_TABLE,
            7 to ELITE_CRAFTING_TABLE,
            9 to PERFECT_CRAFTING_TABLE,
        )
        // Needed to compute result stacks; the !! makes registration throw NullPointerException if
        // no level is loaded.
        val registryAccess = client.level!!.registryAccess()
        for (holder in registry.recipeManager.getAllRecipesFor(
            ModRecipes.EXTENDED_CRAFTING_SHAPED_TYPE.get() as RecipeType<ExtendedCraftingShapedRecipe>,
        )) {
            val recipe = holder.value()
            // Рецепт попадает в наименьший верстак, в сетку которого он помещается.
            val (size, category) = pairs.first { (count, _) -> recipe.canCraftInDimensions(count, count) }
            // Always produces size*size ingredients, even for smaller recipes; index 10 with size
            // 7 is looked up as (10 / 7, 10 % 7) = (1, 3).
            val inputs = (0 until size * size).map { index ->
                EmiIngredient.of(recipe.ingredientAtWorkbench(index / size, index % size))
            }
            registry.addRecipe(
                CraftingTableEmiRecipe(holder.id(), category, inputs, toEmiStack(recipe.getResultItem(registryAccess)), size),
            )
        }
    }

    private fun createCategory(idPath: String, workstation: EmiRenderable): EmiRecipeCategory {
        val id = JalvatecAE.rl(idPath)
        // The workstation stack serves as both icon and simplified icon; recipes sort by id, and
        // the !! throws if an EMI recipe has no id.
        return EmiRecipeCategory(id, workstation, workstation, Comparator.comparing<EmiRecipe, ResourceLocation> { it.id!! })
    }

    /**
     * Used for block registry entries, which act both as workstation entries and as category
     * icons.
     */
    fun toEmiStack(entry: ItemLike): EmiStack = EmiStack.of(entry)
}
