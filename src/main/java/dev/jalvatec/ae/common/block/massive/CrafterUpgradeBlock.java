/*
 * Crafter upgrade block whose upgrade type and tier are fixed when it is constructed. Its tooltip
 * adds, after the inherited lines, one value line and one description chosen by the upgrade type,
 * with the number taken from the tier. Both are given the base color and passed to
 * appendCrafterHoverText.
 */
package dev.jalvatec.ae.common.block.massive;

import dev.jalvatec.ae.common.Language;
import dev.jalvatec.ae.common.blockentity.massive.CrafterBlockEntity;
import dev.jalvatec.ae.common.logic.crafter.UpgradeTier;
import dev.jalvatec.ae.common.logic.crafter.UpgradeType;
import dev.jalvatec.ae.core.common.api.util.ChatKt;
import dev.jalvatec.ae.core.common.api.util.GrammarKt;

import java.util.List;

import kotlin.Pair;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.jetbrains.annotations.NotNull;

public final class CrafterUpgradeBlock extends CrafterBlock<CrafterBlockEntity> {
    /**
     * Decides which tooltip case is used.
     */
    @NotNull private final UpgradeType upgradeType;
    /**
     * Supplies the number shown for that case: acceleration points, parallel points or grid size.
     */
    @NotNull private final UpgradeTier tier;

    public CrafterUpgradeBlock(BlockBehaviour.Properties properties, @NotNull UpgradeType upgradeType, @NotNull UpgradeTier tier) {
        super(properties, CrafterBlockRole.UPGRADE);

        this.upgradeType = upgradeType;
        this.tier = tier;
    }

    @NotNull
    public UpgradeType getUpgradeType() {
        return upgradeType;
    }

    @NotNull
    public UpgradeTier getTier() {
        return tier;
    }

    @Override
    public void appendHoverText(
        ItemStack stack,
        Item.TooltipContext tooltipContext,
        List<Component> tooltipComponents,
        TooltipFlag tooltipFlag
    ) {
        super.appendHoverText(stack, tooltipContext, tooltipComponents, tooltipFlag);

        // Each case yields a Pair of the value line and its description. Because this is a switch
        // expression over an enum, the compiler requires a case for every UpgradeType constant.
        var components = switch (upgradeType) {
            case ACCELERATION -> {
                var accelerationPoints = tier.getAccelerationPoints();
                // pluralize picks the tick word from the point count out of the singular
                // nominative, singular genitive and plural genitive forms. The count itself is
                // shown with a leading minus, so 2 points appear as -2 followed by the form chosen
                // for 2.
                var ticks = Language.INSTANCE.getTooltipCrafterAcceleratorDelay().translatable(ChatKt.getColorArg(GrammarKt.pluralize(
                    accelerationPoints,
                    Language.INSTANCE.getTooltipCrafterTickSingularNominative(),
                    Language.INSTANCE.getTooltipCrafterTickSingularGenitive(),
                    Language.INSTANCE.getTooltipCrafterTickPluralGenitive()
                ).translatable("-" + accelerationPoints)));

                var description = Language.INSTANCE.getTooltipCrafterAcceleratorDescription().getTranslatable();
                yield new Pair<>(ticks, description);
            }

            case PARALLELISM -> {
                // The tier's parallel points are shown with a leading plus, for example +4 for a
                // tier worth 4 points.
                var parallelism = Language.INSTANCE.getTooltipCrafterParallelizerPatterns().translatable(ChatKt.getColorArg(ChatKt.getLiteral("+" + tier.getParallelPoints())));

                var description = Language.INSTANCE.getTooltipCrafterParallelizerDescription().getTranslatable();
                yield new Pair<>(parallelism, description);
            }

            case GRID_EXPANSION -> {
                var gridSize = tier.getGridSize();
                // The same size appears on both sides of one separator character, so width and
                // height always match.
                var expander = Language.INSTANCE.getTooltipCrafterExpanderGrid().translatable(ChatKt.getColorArg(ChatKt.getLiteral(gridSize + "\u0445" + gridSize)));

                var description = Language.INSTANCE.getTooltipCrafterExpanderDescription().getTranslatable();
                yield new Pair<>(expander, description);
            }
        };

        // The value line is passed first and the description second; numbers inside the value line
        // keep their argument color.
        appendCrafterHoverText(
            tooltipComponents,
            ChatKt.getColorBase(components.getFirst()),
            ChatKt.getColorBase(components.getSecond())
        );
    }
}
