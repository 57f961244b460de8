/*
 * Fluix aggregator block whose GUI hook opens the fluix aggregator menu for the player. The menu
 * is bound to this block's entity through a block entity locator.
 */
package dev.jalvatec.ae.common.block;

import appeng.menu.MenuOpener;
import appeng.menu.locator.MenuLocators;

import dev.jalvatec.ae.common.blockentity.FluixAggregatorBlockEntity;
import dev.jalvatec.ae.common.menu.FluixAggregatorMenu;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.jetbrains.annotations.NotNull;

public final class FluixAggregatorBlock extends BaseMenuBlock<FluixAggregatorBlockEntity> {
    public FluixAggregatorBlock(@NotNull BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    public void openGui(@NotNull FluixAggregatorBlockEntity tile, @NotNull Player p) {
        // The menu type comes from the companion of FluixAggregatorMenu.
        MenuOpener.open(FluixAggregatorMenu.Companion.getTYPE(), p, MenuLocators.forBlockEntity(tile));
    }
}
