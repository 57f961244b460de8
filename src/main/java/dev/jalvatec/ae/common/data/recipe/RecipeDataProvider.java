/*
 * Generates machine recipes for three machines during data generation: buildRecipes hands the
 * recipe output to one helper per machine. Each helper fetches that machine's recipe holder from
 * ModRecipes and chains builder, input and save calls into that output. Several recipes feed
 * others, so the generated set forms a chain: the charger's charged certus crystal is an input to
 * the aggregator's fluix crystal, which the advanced inscriber in turn grinds to fluix dust.
 */
package dev.jalvatec.ae.common.data.recipe;

import appeng.core.definitions.AEBlocks;
import appeng.core.definitions.AEItems;

import dev.jalvatec.ae.common.recipe.MachineRecipe;
import dev.jalvatec.ae.common.registry.ModItems;
import dev.jalvatec.ae.common.registry.ModRecipes;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.recipes.RecipeOutput;
import net.minecraft.data.recipes.RecipeProvider;
import net.minecraft.world.item.Items;

import org.jetbrains.annotations.NotNull;

public final class RecipeDataProvider extends RecipeProvider {
    /**
     * Single recipe: one certus quartz crystal into its charged form, which fluixAggregator then
     * uses for fluix crystals.
     */
    private final void charger(RecipeOutput output) {
        MachineRecipe.MachineRecipeHolder holder = ModRecipes.INSTANCE.getCHARGER();
        holder.builder("certus_quartz_crystal_charged", AEItems.CERTUS_QUARTZ_CRYSTAL_CHARGED.stack())
            .input(AEItems.CERTUS_QUARTZ_CRYSTAL)
            .save(output);
    }
    
    /**
     * Each builder call gets its own string, distinct within this holder; single-input recipes
     * grind items to dust, three-input ones make processors.
     */
    private final void advancedInscriber(RecipeOutput output) {
        MachineRecipe.MachineRecipeHolder holder = ModRecipes.INSTANCE.getADVANCED_INSCRIBER();
        holder.builder("ender_dust", AEItems.ENDER_DUST.stack())
            .input(Items.ENDER_PEARL)
            .save(output);
        
        holder.builder("fluix_dust", AEItems.FLUIX_DUST.stack())
            .input(AEItems.FLUIX_CRYSTAL)
            .save(output);
        
        holder.builder("sky_dust", AEItems.SKY_DUST.stack())
            .input(AEBlocks.SKY_STONE_BLOCK)
            .save(output);
        
        // The logic, engineering and calculation processors all take redstone and silicon and
        // differ only in the middle input: gold, diamond or certus quartz.
        holder.builder("logic_processor", AEItems.LOGIC_PROCESSOR.stack())
            .input(Items.REDSTONE)
            .input(Items.GOLD_INGOT)
            .input(AEItems.SILICON)
            .save(output);
        
        holder.builder("engineering_processor", AEItems.ENGINEERING_PROCESSOR.stack())
            .input(Items.REDSTONE)
            .input(Items.DIAMOND)
            .input(AEItems.SILICON)
            .save(output);
        
        holder.builder("calculating_processor", AEItems.CALCULATION_PROCESSOR.stack())
            .input(Items.REDSTONE)
            .input(AEItems.CERTUS_QUARTZ_CRYSTAL)
            .input(AEItems.SILICON)
            .save(output);
        
        // Both mod inputs here are outputs of fluixAggregator recipes, so a parallel processor
        // depends on transcendental crystal and fluix steel dust being made first.
        holder.builder("parallel_processor", ModItems.INSTANCE.getPARALLEL_PROCESSOR().asStack())
            .input(Items.GLOWSTONE)
            .input(ModItems.INSTANCE.getTRANSCENDENTAL_CRYSTAL())
            .input(ModItems.INSTANCE.getFLUIX_STEEL_DUST())
            .save(output);
    }
    
    private final void fluixAggregator(RecipeOutput output) {
        MachineRecipe.MachineRecipeHolder holder = ModRecipes.INSTANCE.getFLUIX_AGGREGATOR();
        holder.builder("fluix_crystal", AEItems.FLUIX_CRYSTAL.stack())
            .input(AEItems.CERTUS_QUARTZ_CRYSTAL_CHARGED)
            .input(Items.REDSTONE)
            .input(Items.QUARTZ_BLOCK)
            .save(output);
        
        holder.builder("transcendental_crystal", ModItems.INSTANCE.getTRANSCENDENTAL_CRYSTAL().asStack())
            .input(AEItems.SKY_DUST)
            .input(AEItems.ENDER_DUST)
            .input(Items.DIAMOND)
            .save(output);
        
        // Fluix steel and its dust share coal and iron; only the third input, fluix crystal or
        // silicon, decides which one is made.
        holder.builder("fluix_steel", ModItems.INSTANCE.getFLUIX_STEEL().asStack())
            .input(Items.COAL)
            .input(Items.IRON_INGOT)
            .input(AEItems.FLUIX_CRYSTAL)
            .save(output);
        
        holder.builder("fluix_steel_dust", ModItems.INSTANCE.getFLUIX_STEEL_DUST().asStack())
            .input(Items.COAL)
            .input(Items.IRON_INGOT)
            .input(AEItems.SILICON)
            .save(output);
    }
    
    /**
     * Passes the pack output and the pending registry lookup straight to RecipeProvider and keeps
     * no state of its own.
     */
    public RecipeDataProvider(@NotNull PackOutput output, @NotNull CompletableFuture<HolderLookup.Provider> registries) {
        super(output, registries);
    }

    @Override
    protected void buildRecipes(@NotNull RecipeOutput output) {
        // Each helper only writes to output, so this order sets only the order recipes are saved
        // in, not which ones exist.
        advancedInscriber(output);
        charger(output);
        fluixAggregator(output);
    }
}
