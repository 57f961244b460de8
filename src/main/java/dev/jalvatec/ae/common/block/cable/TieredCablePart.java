/*
 * Smart cable part that keeps its tier for its whole life and reports that tier's capacity through
 * IGridCapacity. It recolors itself by swapping in the registry item for the same tier and the new
 * color, then updates the grid node and the host.
 */
package dev.jalvatec.ae.common.block.cable;

import appeng.api.util.AEColor;
import appeng.items.parts.ColoredPartItem;
import appeng.parts.networking.SmartCablePart;

import dev.jalvatec.ae.common.registry.ModItems;

import net.minecraft.world.entity.player.Player;

import org.jetbrains.annotations.NotNull;

public final class TieredCablePart extends SmartCablePart implements IGridCapacity {
    @NotNull private final CableTier tier;

    public TieredCablePart(@NotNull ColoredPartItem<?> partItem, @NotNull CableTier tier) {
        super(partItem);
        this.tier = tier;
    }

    @Override
    public boolean changeColor(@NotNull AEColor newColor, @NotNull Player who) {
        // Asking for the current color reports no change; the client side only reports success and
        // leaves the swap to the server.
        if (getCableColor() == newColor) return false;
        if (isClientSide()) return true;

        setPartItem(ModItems.INSTANCE.cable(tier, newColor).get());

        // Runs after the item swap, so the grid node gets the color read back from the new part
        // item.
        getMainNode().setGridColor(getCableColor());

        var host = getHost();
        // Tells the host the part changed, schedules a client update and marks it for saving, in
        // that order.
        host.partChanged();
        host.markForUpdate();
        host.markForSave();

        return true;
    }

    @Override
    public int getCapacity() {
        return tier.getCapacity();
    }

    @NotNull
    public CableTier getTier() {
        return tier;
    }
}
