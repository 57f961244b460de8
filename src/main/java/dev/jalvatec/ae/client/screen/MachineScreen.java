/*
 * Screen for a machine menu that adds a horizontal progress bar drawn from the style's
 * "progressBar" image. Before each render, it sets the bar's tooltip to the menu's completed
 * percentage, which replaces the bar's default "current / max" text.
 */
package dev.jalvatec.ae.client.screen;

import appeng.client.gui.implementations.UpgradeableScreen;
import appeng.client.gui.style.ScreenStyle;

import dev.jalvatec.ae.client.screen.widget.BaseBarWidget;
import dev.jalvatec.ae.client.screen.widget.ProgressBar;
import dev.jalvatec.ae.common.menu.AbstractMachineMenu;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

public class MachineScreen<T extends AbstractMachineMenu<?>> extends UpgradeableScreen<T> {
    @NotNull private final ProgressBar progressBar;

    public MachineScreen(@NotNull T menu, @NotNull Inventory playerInventory, @NotNull Component title, @NotNull ScreenStyle style) {
        super(menu, playerInventory, title, style);
        // The menu is handed to the bar as its source, and the null title leaves no title line.
        progressBar = new ProgressBar(menu, style.getImage("progressBar"), BaseBarWidget.Direction.HORIZONTAL, null);
        widgets.add("progressBar", progressBar);
    }

    @Override
    protected void updateBeforeRender() {
        super.updateBeforeRender();
        // Casting to float before dividing keeps the fraction; for example, 30 of 120 gives 0.25,
        // which the next line truncates to the text "25%".
        float progress = (float) menu.getCurrentProgress() / menu.getMaxProgress();
        progressBar.setFullTooltip(Component.literal((int) (progress * 100) + "%"));
    }
}
