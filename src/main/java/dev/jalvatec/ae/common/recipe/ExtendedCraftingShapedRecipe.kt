/*
 * A shaped crafting recipe up to 9x9, built from rows of key symbols into a row-major ingredient
 * grid. matches slides that grid over every offset of the input and needs every input cell to pass
 * the ingredient at its position. The serializer decodes straight into the constructor, so its
 * checks also run on decode.
 */
package dev.jalvatec.ae.common.recipe

import com.mojang.serialization.*
import com.mojang.serialization.codecs.RecordCodecBuilder
import dev.jalvatec.ae.common.registry.ModRecipes
import net.minecraft.core.HolderLookup
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.crafting.*
import net.minecraft.world.level.Level

/** Rows of key symbols, a space for an empty cell; matches its shape at any offset, every other cell empty. */
class ExtendedCraftingShapedRecipe(val pattern: List<String>, val key: Map<String, Ingredient>, val result: ItemStack) : Recipe<CraftingInput> {
    /**
     * Rows may differ in length, and shorter ones are padded with spaces, so ["AB", "C"] gives
     * width 2 and cells A, B, C, empty.
     */
    val width = pattern.maxOf { it.length }
    val height = pattern.size
    private val ingredients = pattern.flatMap { row ->
        (0 until width).map { col ->
            val symbol = row.getOrElse(col) { ' ' }
            // Symbols are looked up as one-character strings, so only one-character keys can be
            // used.
            if (symbol == ' ') Ingredient.EMPTY else key[symbol.toString()] ?: throw IllegalArgumentException("Symbol '$symbol' is not in the key")
        }
    }

    init {
        require(width <= MAX_SIZE && height <= MAX_SIZE) { "A recipe is at most ${MAX_SIZE}x$MAX_SIZE" }
    }

    fun canCraftInDimensions(width: Int, height: Int) = this.width <= width && this.height <= height

    fun ingredientAtWorkbench(row: Int, col: Int): Ingredient =
        if (row in 0 until height && col in 0 until width) ingredients[row * width + col] else Ingredient.EMPTY

    /**
     * A shape wider or taller than the input leaves the offset range empty, so matches is false. A
     * 2x1 shape on a 3x3 input tries 2 x 3 = 6 offsets.
     */
    override fun matches(input: CraftingInput, level: Level) = (0..input.width() - width).any { dx ->
        (0..input.height() - height).any { dy ->
            (0 until input.height()).all { y -> (0 until input.width()).all { x -> ingredientAtWorkbench(y - dy, x - dx).test(input.getItem(x, y)) } }
        }
    }

    override fun getResultItem(registries: HolderLookup.Provider) = result.copy()
    override fun getSerializer() = Serializer
    override fun getType() = ModRecipes.EXTENDED_CRAFTING_SHAPED_TYPE.get()

    object Serializer : RecipeSerializer<ExtendedCraftingShapedRecipe> {
        private val CODEC: MapCodec<ExtendedCraftingShapedRecipe> = RecordCodecBuilder.mapCodec { i ->
            i.group(
                Codec.STRING.listOf().fieldOf("pattern").forGetter(ExtendedCraftingShapedRecipe::pattern),
                Codec.unboundedMap(Codec.STRING, Ingredient.CODEC).fieldOf("key").forGetter(ExtendedCraftingShapedRecipe::key),
                ItemStack.CODEC.fieldOf("result").forGetter(ExtendedCraftingShapedRecipe::result),
            ).apply(i, ::ExtendedCraftingShapedRecipe)
        }

        override fun codec() = CODEC
    }

    companion object {
        const val MAX_SIZE = 9
    }
}
