/*
 * Maps the two booster card items, the infinity card and the dimension card, to their squared
 * signal distance and power drain, and tests which card a stack is. Distance and drain throw
 * IllegalStateException for any other stack, so a stack should pass isCard before either is
 * called.
 */
package dev.jalvatec.ae.common.item.wireless;

import dev.jalvatec.ae.common.Config;
import dev.jalvatec.ae.common.registry.ModItems;

import kotlin.jvm.JvmStatic;

import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

public final class WirelessBoosterCards {
    @NotNull
    public static final WirelessBoosterCards INSTANCE = new WirelessBoosterCards();
    
    @JvmStatic
    public static final double signalDistanceSquared(@NotNull ItemStack stack) {
        double result;
        if (stack.is(ModItems.INSTANCE.getINFINITY_CARD().get())) {
            // 256 and 1024 are the squares of 16 and 32, so the dimension card doubles the
            // distance of the infinity card.
            result = 256.0;
        } else if (stack.is(ModItems.INSTANCE.getDIMENSION_CARD().get())) {
            result = 1024.0;
        } else {
            throw new IllegalStateException("Not a wireless booster card: " + stack);
        }
        return result;
    }
    
    private WirelessBoosterCards() { }
    
    @JvmStatic
    public static final int drain(@NotNull ItemStack stack) {
        // Drain values are read from Config on every call rather than being stored here.
        int result;
        if (stack.is(ModItems.INSTANCE.getINFINITY_CARD().get())) {
            result = Config.INSTANCE.getInfinityCardDrain().get();
        } else if (stack.is(ModItems.INSTANCE.getDIMENSION_CARD().get())) {
            result = Config.INSTANCE.getDimensionCardDrain().get();
        } else {
            throw new IllegalStateException("Not a wireless booster card: " + stack);
        }
        return result;
    }
    
    @JvmStatic
    public static final boolean isDimensionCard(@NotNull ItemStack stack) {
        // True only for the dimension card; an infinity card gives false.
        return stack.is(ModItems.INSTANCE.getDIMENSION_CARD().get());
    }
    
    @JvmStatic
    public static final boolean isCard(@NotNull ItemStack stack) {
        return stack.is(ModItems.INSTANCE.getINFINITY_CARD().get())
            || stack.is(ModItems.INSTANCE.getDIMENSION_CARD().get());
    }
}
