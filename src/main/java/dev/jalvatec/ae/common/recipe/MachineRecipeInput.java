/*
 * Wraps one item stack as a single-slot recipe input.
 */
package dev.jalvatec.ae.common.recipe;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeInput;

import org.jetbrains.annotations.NotNull;

public final class MachineRecipeInput implements RecipeInput {

    @NotNull
    private final ItemStack item;

    public MachineRecipeInput(@NotNull ItemStack item) {
        this.item = item;
    }

    @Override
    public @NotNull ItemStack getItem(int slot) {
        // Only slot 0 holds the item; any other index, even a negative one, yields the empty stack
        // instead of throwing.
        return slot == 0 ? item : ItemStack.EMPTY;
    }

    @Override
    public int size() {
        return 1;
    }
}
