/*
 * Crafter core block whose tooltip extends the inherited lines. It shows
 * CrafterCluster.CRAFTS_PER_CORE with a leading plus, for example +N for a value of N, inside a
 * translated line. It then hands that line and a translated description to appendCrafterHoverText.
 */
package dev.jalvatec.ae.common.block.massive;

import dev.jalvatec.ae.common.Language;
import dev.jalvatec.ae.common.blockentity.massive.CrafterCoreBlockEntity;
import dev.jalvatec.ae.common.logic.crafter.CrafterCluster;
import dev.jalvatec.ae.core.common.api.util.ChatKt;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class CrafterCoreBlock extends CrafterBlock<CrafterCoreBlockEntity> {
    public CrafterCoreBlock(BlockBehaviour.Properties properties) {
        // Passes the CORE role to the shared crafter block constructor.
        super(properties, CrafterBlockRole.CORE);
    }

    @Override
    public void appendHoverText(
        ItemStack stack,
        Item.TooltipContext tooltipContext,
        List<Component> tooltipComponents,
        TooltipFlag tooltipFlag
    ) {
        // The inherited tooltip lines are added first, so the core's own lines follow them.
        super.appendHoverText(stack, tooltipContext, tooltipComponents, tooltipFlag);

        // The value is the crafts each core adds to its cluster's capacity.
        var crafts = Language.INSTANCE.getTooltipCrafterCoreCrafts().translatable(ChatKt.getColorArg(ChatKt.getLiteral("+" + CrafterCluster.CRAFTS_PER_CORE)));

        var translatable = Language.INSTANCE.getTooltipCrafterCoreDescription().getTranslatable();
        // The number was already wrapped in the argument color, so the base color applied here
        // styles the surrounding text of both lines.
        appendCrafterHoverText(tooltipComponents, ChatKt.getColorBase(crafts), ChatKt.getColorBase(translatable));
    }
}
