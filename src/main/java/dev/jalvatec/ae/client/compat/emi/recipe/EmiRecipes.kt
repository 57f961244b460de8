/*
 * These classes adapt machine recipes and extended crafting table recipes to EMI's recipe
 * interface. Each returns its stored category, id, inputs and outputs, and lays out slots on an
 * 18-pixel grid. Machine recipes use one row, with the inputs first and the outputs after a
 * 24-pixel gap. Crafting table recipes use a size-by-size grid, with the output to the right and
 * centred vertically.
 */
package dev.jalvatec.ae.client.compat.emi.recipe

import dev.emi.emi.api.recipe.*
import dev.emi.emi.api.stack.*
import dev.emi.emi.api.widget.WidgetHolder
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.crafting.Ingredient

class MachineEmiRecipe(private val id: ResourceLocation, private val category: EmiRecipeCategory, input: List<Ingredient>, private val outputs: List<EmiStack>) :
    EmiRecipe {
    /**
     * Converted once at construction, so getInputs and addWidgets share the same list.
     */
    private val inputs = input.map(EmiIngredient::of)

    override fun getCategory() = category
    override fun getId() = id
    override fun getInputs() = inputs
    override fun getOutputs() = outputs

    override fun addWidgets(widgets: WidgetHolder) {
        inputs.forEachIndexed { i, input -> widgets.addSlot(input, i * 18, 0) }
        // Example: two inputs and one output put the output at x = (2 + 0) * 18 + 24 = 60, leaving
        // a gap after the last input at 18.
        outputs.forEachIndexed { i, output -> widgets.addSlot(output, (inputs.size + i) * 18 + 24, 0) }
    }
}

class CraftingTableEmiRecipe(
    private val id: ResourceLocation,
    private val category: EmiRecipeCategory,
    private val inputs: List<EmiIngredient>,
    private val output: EmiStack,
    val size: Int,
) : EmiRecipe {
    override fun getCategory() = category
    override fun getId() = id
    override fun getInputs() = inputs
    override fun getOutputs() = listOf(output)

    override fun addWidgets(widgets: WidgetHolder) {
        // Inputs fill the grid row by row; with size 3, index 4 lands at column 1, row 1, which is
        // (18, 18).
        inputs.forEachIndexed { i, input -> widgets.addSlot(input, i % size * 18, i / size * 18) }
        // The output sits 24 pixels past the grid; for size 3 it is at x = 78, y = (54 - 18) / 2 =
        // 18, the middle row.
        widgets.addSlot(output, size * 18 + 24, (size * 18 - 18) / 2)
    }
}
