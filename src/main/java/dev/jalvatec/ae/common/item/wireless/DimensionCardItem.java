/*
 * Defines the dimension card item, which always renders with the enchantment glint and adds one
 * dark gray italic tooltip line taken from the Language entry for the card.
 */
package dev.jalvatec.ae.common.item.wireless;

import dev.jalvatec.ae.common.Language;

import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.NotNull;

public final class DimensionCardItem extends Item {
    public DimensionCardItem(@NotNull Properties properties) {
        super(properties);
    }
    
    @Override
    public void appendHoverText(
            @NotNull ItemStack stack,
            @NotNull TooltipContext context,
            @NotNull List<Component> tooltipComponents,
            @NotNull TooltipFlag tooltipFlag) {
        // A translatable component, so the shown text comes from the active language file rather
        // than a fixed string.
        MutableComponent tooltip = Language.INSTANCE.getTooltipDimensionCard().getTranslatable();
        tooltip = tooltip.withStyle(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC);
        tooltipComponents.add(tooltip);
    }
    
    @Override
    public boolean isFoil(@NotNull ItemStack stack) {
        // Glint is shown for every stack, regardless of its data.
        return true;
    }
}
