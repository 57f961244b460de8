package dev.jalvatec.ae.common.logic.machine;

import appeng.api.config.Actionable;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for machines that can insert items into an ME network.
 */
public interface INetworkInserter {
    /**
     * Attempts to insert the given stack into the network.
     *
     * @param what The stack to insert
     * @param mode SIMULATE to test, MODULATE to actually insert
     * @return Remaining items that couldn't be stored
     */
    @NotNull
    ItemStack insertIntoNetwork(@NotNull ItemStack what, @NotNull Actionable mode);
}
