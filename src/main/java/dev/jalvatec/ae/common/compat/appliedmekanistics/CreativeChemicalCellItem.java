/*
 * Models a creative storage cell item that is fixed to one Mekanism chemical, named by its
 * registry id. Cell configuration, fuzzy mode, upgrades and the tooltip image are all delegated to
 * the shared creative cell logic. Only the key is specific to this class: it is resolved lazily
 * from the chemical registry each time it is asked for.
 */
package dev.jalvatec.ae.common.compat.appliedmekanistics;

import appeng.api.config.FuzzyMode;
import appeng.api.upgrades.IUpgradeInventory;
import appeng.util.ConfigInventory;

import dev.jalvatec.ae.common.logic.cell.CreativeCellHandler;
import dev.jalvatec.ae.common.logic.cell.ICreativeCellItem;

import java.util.Optional;

import me.ramidzkh.mekae2.ae2.MekanismKey;

import mekanism.api.MekanismAPI;
import mekanism.api.chemical.Chemical;
import mekanism.api.chemical.ChemicalStack;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Creative cell bound to a single chemical type.
 */
public final class CreativeChemicalCellItem extends Item implements ICreativeCellItem {
    @NotNull
    private final ResourceLocation chemicalId;

    public CreativeChemicalCellItem(@NotNull Item.Properties properties, @NotNull ResourceLocation chemicalId) {
        // Limits stacks to one item, because each cell stack carries its own configuration.
        super(properties.stacksTo(1));
        this.chemicalId = chemicalId;
    }

    @NotNull
    @Override
    public Optional<TooltipComponent> getTooltipImage(@NotNull ItemStack stack) {
        return CreativeCellHandler.INSTANCE.getTooltipImage(stack);
    }

    @Override
    public @NotNull ConfigInventory getConfigInventory(@NotNull ItemStack stack) {
        // DefaultImpls holds the Kotlin interface's default bodies, so Java implementers must call
        // them explicitly, as in this method and the ones below it.
        return ICreativeCellItem.DefaultImpls.getConfigInventory(this, stack);
    }

    @Override
    public @NotNull FuzzyMode getFuzzyMode(@NotNull ItemStack stack) {
        return ICreativeCellItem.DefaultImpls.getFuzzyMode(this, stack);
    }

    @Override
    public @NotNull IUpgradeInventory getUpgrades(@NotNull ItemStack stack) {
        return ICreativeCellItem.DefaultImpls.getUpgrades(this, stack);
    }

    @Override
    public void setFuzzyMode(@NotNull ItemStack stack, @NotNull FuzzyMode mode) {
        ICreativeCellItem.DefaultImpls.setFuzzyMode(this, stack, mode);
    }

    @Override
    @Nullable
    public MekanismKey getKey() {
        // Builds a registry key from the stored id each call, so a chemical that is registered
        // later can still be found.
        ResourceKey<Chemical> chemicalResKey = ResourceKey.create(
                MekanismAPI.CHEMICAL_REGISTRY_NAME,
                this.chemicalId
        );

        @Nullable
        Holder.Reference<Chemical> chemicalRef = MekanismAPI.CHEMICAL_REGISTRY.getHolder(chemicalResKey)
                .orElse(null);
        // An id with no registered chemical yields a null key rather than an exception, so callers
        // must handle null.
        if (chemicalRef == null) {
            return null;
        }

        // The key is built from a ChemicalStack with an amount of 1 only because MekanismKey.of
        // takes a stack. The key identifies the chemical, not a quantity.
        return MekanismKey.of(new ChemicalStack(chemicalRef, 1L));
    }
}
