/*
 * A machine recipe holds an ordered list of ingredients and one output, and answers matches in two
 * ways: by the first input slot alone, or by giving each ingredient its own slot. A holder per
 * machine creates and registers the recipe type, codec and serializer under its name. The builder
 * collects ingredients in order for data generation.
 */
package dev.jalvatec.ae.common.recipe

import com.mojang.serialization.MapCodec
import com.mojang.serialization.codecs.RecordCodecBuilder
import dev.jalvatec.ae.JalvatecAE
import dev.jalvatec.ae.common.registry.ModRegistry
import net.minecraft.core.HolderLookup
import net.minecraft.core.registries.Registries
import net.minecraft.data.recipes.RecipeOutput
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.crafting.*
import net.minecraft.world.level.*

class MachineRecipe(private val holder: MachineRecipeHolder, val input: List<Ingredient>, val output: ItemStack) : Recipe<MachineRecipeInput> {
    // True when slot 0 fits any single ingredient; the other slots are not looked at.
    override fun matches(input: MachineRecipeInput, level: Level) = this.input.any { it.test(input.getItem(0)) }
    fun matches(stacks: List<ItemStack>) = slotsToUse(stacks).size == input.size

    /** The slot each input is taken from; shorter when an input is missing. */
    fun slotsToUse(stacks: List<ItemStack>): List<Int> {
        val used = mutableListOf<Int>()
        for (ingredient in input) {
            // Each ingredient, in order, takes the first unused non-empty slot it accepts, and the
            // loop stops at the first ingredient that finds none. For example, inputs [A, B] over
            // stacks [B, A] give [1, 0]. Stack counts aren't checked.
            used += stacks.indices.firstOrNull { it !in used && !stacks[it].isEmpty() && ingredient.test(stacks[it]) } ?: break
        }
        return used
    }

    override fun getResultItem(registries: HolderLookup.Provider) = output
    override fun getSerializer() = holder.serializer
    override fun getType() = holder.type

    class MachineRecipeHolder(private val name: String) {
        val type: RecipeType<MachineRecipe> = RecipeType.simple(JalvatecAE.rl(name))

        /**
         * Decoded recipes get this holder, which supplies their type and serializer.
         */
        private val codec: MapCodec<MachineRecipe> = RecordCodecBuilder.mapCodec { i ->
            i.group(
                Ingredient.CODEC.listOf().fieldOf("input").forGetter(MachineRecipe::input),
                ItemStack.CODEC.fieldOf("output").forGetter(MachineRecipe::output),
            ).apply(i) { input, output -> MachineRecipe(this, input, output) }
        }

        val serializer: RecipeSerializer<MachineRecipe> = object : RecipeSerializer<MachineRecipe> {
            override fun codec() = codec
        }

        /**
         * Runs after type and serializer are set, since both are declared above.
         */
        init {
            ModRegistry.REGISTRATE.generic(name, Registries.RECIPE_TYPE) { type }.register()
            ModRegistry.REGISTRATE.generic(name, Registries.RECIPE_SERIALIZER) { serializer }.register()
        }

        /**
         * The recipe path is the holder name followed by the id, for example charger/x.
         */
        fun builder(id: String, output: ItemStack) = MachineRecipeBuilder(this, JalvatecAE.rl("$name/$id"), output)
    }

    class MachineRecipeBuilder(private val holder: MachineRecipeHolder, private val id: ResourceLocation, private val output: ItemStack) {
        private val input = mutableListOf<Ingredient>()

        fun input(item: ItemLike) = apply { input += Ingredient.of(item) }
        fun save(recipeOutput: RecipeOutput) = recipeOutput.accept(id, MachineRecipe(holder, input.toList(), output))
    }
}
