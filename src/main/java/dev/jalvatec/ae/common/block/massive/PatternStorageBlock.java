/*
 * Pattern storage block of the crafter multiblock whose tooltip adds lines after the inherited
 * ones. It shows PatternStorageBlockEntity.SLOTS with a leading plus inside a translated line,
 * followed by a translated description. Both are given the base color and passed to
 * appendCrafterHoverText.
 */
package dev.jalvatec.ae.common.block.massive;

import dev.jalvatec.ae.common.Language;
import dev.jalvatec.ae.common.blockentity.massive.PatternStorageBlockEntity;
import dev.jalvatec.ae.core.common.api.util.ChatKt;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class PatternStorageBlock extends CrafterBlock<PatternStorageBlockEntity> {
    public PatternStorageBlock(BlockBehaviour.Properties properties) {
        // Passes the PATTERN_STORAGE role, and the generic parameter ties this block to
        // PatternStorageBlockEntity.
        super(properties, CrafterBlockRole.PATTERN_STORAGE);
    }

    @Override
    public void appendHoverText(
        ItemStack stack,
        Item.TooltipContext tooltipContext,
        List<Component> tooltipComponents,
        TooltipFlag tooltipFlag
    ) {
        super.appendHoverText(stack, tooltipContext, tooltipComponents, tooltipFlag);

        // The value is the pattern slots each storage block holds.
        var slots = Language.INSTANCE.getTooltipCrafterPatternSlots().translatable(ChatKt.getColorArg(ChatKt.getLiteral("+" + PatternStorageBlockEntity.SLOTS)));

        var description = Language.INSTANCE.getTooltipCrafterPatternDescription().getTranslatable();
        // As in the other crafter tooltips, the value line is passed first and the description
        // second.
        appendCrafterHoverText(tooltipComponents, ChatKt.getColorBase(slots), ChatKt.getColorBase(description));
    }
}
