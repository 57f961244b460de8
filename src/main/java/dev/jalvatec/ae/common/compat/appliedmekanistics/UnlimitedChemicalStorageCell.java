/*
 * Models an unlimited storage cell item that holds only Mekanism chemical keys. Blacklist checks
 * and storability use the interface defaults. Tooltips and the tooltip image come from
 * UnlimitedCellHandler, while the fuzzy mode is stored on the stack as a data component. The key
 * type returned by getKeyType also restricts what the config inventory accepts.
 */
package dev.jalvatec.ae.common.compat.appliedmekanistics;

import appeng.api.config.FuzzyMode;
import appeng.api.stacks.AEKey;
import appeng.api.stacks.AEKeyType;
import appeng.api.upgrades.IUpgradeInventory;
import appeng.api.upgrades.UpgradeInventories;
import appeng.items.contents.CellConfig;
import appeng.util.ConfigInventory;

import dev.jalvatec.ae.common.logic.cell.IUnlimitedCellItem;
import dev.jalvatec.ae.common.logic.cell.UnlimitedCellHandler;
import dev.jalvatec.ae.common.registry.ModDataComponents;

import java.util.List;
import java.util.Optional;

import kotlin.collections.SetsKt;

import me.ramidzkh.mekae2.ae2.MekanismKeyType;

import net.minecraft.network.chat.Component;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.jetbrains.annotations.NotNull;

public final class UnlimitedChemicalStorageCell extends Item implements IUnlimitedCellItem {
    public UnlimitedChemicalStorageCell(@NotNull Properties properties) {
        // Limits the stack size to one, since config, upgrades and fuzzy mode are stored per
        // stack.
        super(properties.stacksTo(1));
    }

    @Override
    public boolean isBlacklisted(@NotNull ItemStack stack, @NotNull AEKey key) {
        return IUnlimitedCellItem.DefaultImpls.isBlacklisted(this, stack, key);
    }

    @Override
    public boolean isStorableInStorageCell() {
        return IUnlimitedCellItem.DefaultImpls.isStorableInStorageCell(this);
    }

    @Override
    public double getIdleDrain() {
        // Returns a fixed idle power draw of 2.0 per cell, no matter what the cell contains.
        return 2.0;
    }

    @NotNull
    @Override
    public ConfigInventory getConfigInventory(@NotNull ItemStack stack) {
        // Builds the partition config over the stack's data, accepting only the key type from
        // getKeyType, so item or fluid keys cannot be used as filters.
        return CellConfig.create(SetsKt.setOf(getKeyType()), stack);
    }

    @NotNull
    @Override
    public IUpgradeInventory getUpgrades(@NotNull ItemStack stack) {
        // Gives the cell an upgrade inventory with two slots, backed by the stack itself.
        return UpgradeInventories.forItem(stack, 2);
    }

    @NotNull
    @Override
    public AEKeyType getKeyType() {
        return MekanismKeyType.TYPE;
    }

    @Override
    public void appendHoverText(@NotNull ItemStack stack, @NotNull TooltipContext context, @NotNull List<Component> tooltipComponents, @NotNull TooltipFlag isAdvanced) {
        // Ignores the context and flag and writes the same cell summary in every tooltip mode.
        UnlimitedCellHandler.INSTANCE.addCellInformationToTooltip(stack, tooltipComponents);
    }

    @NotNull
    @Override
    public Optional<TooltipComponent> getTooltipImage(@NotNull ItemStack stack) {
        return UnlimitedCellHandler.INSTANCE.getTooltipImage(stack);
    }

    @Override
    public int getMaximumStoredTypes(@NotNull ItemStack cellItem) {
        // Evaluates to 1024 distinct chemical types.
        return 128 * 8;
    }

    @NotNull
    @Override
    public FuzzyMode getFuzzyMode(@NotNull ItemStack stack) {
        // A stack that has never been set reports IGNORE_ALL, and the data component is created
        // only on the first setFuzzyMode call.
        return stack.getOrDefault(
                ModDataComponents.INSTANCE.getUNLIMITED_CELL_FUZZY_MODE(),
                FuzzyMode.IGNORE_ALL
        );
    }

    @Override
    public void setFuzzyMode(@NotNull ItemStack stack, @NotNull FuzzyMode fuzzyMode) {
        // Writes into the stack's component map, so the mode stays with that stack and is copied
        // with it.
        stack.set(ModDataComponents.INSTANCE.getUNLIMITED_CELL_FUZZY_MODE(), fuzzyMode);
    }
}
