/*
 * Block for the advanced inscriber. Through the BaseMenuBlock hook, it opens the advanced
 * inscriber menu for a player, and the menu is located by the block's entity.
 */
package dev.jalvatec.ae.common.block;

import appeng.menu.MenuOpener;
import appeng.menu.locator.MenuLocators;

import dev.jalvatec.ae.common.blockentity.AdvancedInscriberBlockEntity;
import dev.jalvatec.ae.common.menu.AdvancedInscriberMenu;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.jetbrains.annotations.NotNull;

public final class AdvancedInscriberBlock extends BaseMenuBlock<AdvancedInscriberBlockEntity> {
    public AdvancedInscriberBlock(@NotNull BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    public void openGui(@NotNull AdvancedInscriberBlockEntity tile, @NotNull Player p) {
        // The block entity locator is what lets the opened menu find this inscriber's block entity
        // again.
        MenuOpener.open(AdvancedInscriberMenu.Companion.getTYPE(), p, MenuLocators.forBlockEntity(tile));
    }
}
