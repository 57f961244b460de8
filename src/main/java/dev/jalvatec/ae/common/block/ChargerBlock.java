/*
 * Charger block whose GUI hook opens the charger menu type for the player. The menu is tied to
 * this charger's block entity through a block entity locator.
 */
package dev.jalvatec.ae.common.block;

import appeng.menu.MenuOpener;
import appeng.menu.locator.MenuLocators;

import dev.jalvatec.ae.common.blockentity.ChargerBlockEntity;
import dev.jalvatec.ae.common.menu.ChargerMenu;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.state.BlockBehaviour;

import org.jetbrains.annotations.NotNull;

public final class ChargerBlock extends BaseMenuBlock<ChargerBlockEntity> {
    public ChargerBlock(@NotNull BlockBehaviour.Properties props) {
        super(props);
    }

    @Override
    public void openGui(@NotNull ChargerBlockEntity tile, @NotNull Player p) {
        // The menu type comes from the companion of ChargerMenu.
        MenuOpener.open(ChargerMenu.Companion.getTYPE(), p, MenuLocators.forBlockEntity(tile));
    }
}
