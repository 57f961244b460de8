/*
 * Restricts a booster slot on insert to the AE2 wireless booster and the two booster cards, while
 * letting anything be taken out.
 */
package dev.jalvatec.ae.common.item.wireless;

import appeng.api.inventories.InternalInventory;
import appeng.core.definitions.AEItems;
import appeng.util.inv.filter.IAEItemFilter;

import net.minecraft.world.item.ItemStack;

public final class WirelessBoosterSlotFilter implements IAEItemFilter {
    public static final WirelessBoosterSlotFilter INSTANCE = new WirelessBoosterSlotFilter();
    
    @Override
    public boolean allowExtract(InternalInventory inventory, int slot, int amount) {
        // Extraction is never blocked, whatever the slot or amount.
        return true;
    }
    
    @Override
    public boolean allowInsert(InternalInventory inventory, int slot, ItemStack stack) {
        return AEItems.WIRELESS_BOOSTER.is(stack) || WirelessBoosterCards.isCard(stack);
    }
}
