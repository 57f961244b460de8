/*
 * Makes two injections into the Access Point block entity. One installs the booster slot filter on
 * its internal inventory once construction finishes. The other checks slot 0 on every power
 * update; when that slot holds a booster card, it sets the node's idle usage from the card and
 * skips AE2's own calculation.
 */
package dev.jalvatec.ae.common.mixin;

import appeng.blockentity.networking.WirelessAccessPointBlockEntity;
import appeng.util.inv.AppEngInternalInventory;

import dev.jalvatec.ae.common.item.wireless.WirelessBoosterCards;
import dev.jalvatec.ae.common.item.wireless.WirelessBoosterSlotFilter;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Lets the AE2 Wireless Access Point hold wireless booster cards and, while one
 * is inserted, takes its idle power drain from the card.
 * <p>
 * The signal of the card is reported through {@link WirelessTerminalMenuHostMixin}.
 */
@Mixin(value = WirelessAccessPointBlockEntity.class, remap = false)
public abstract class WirelessAccessPointBlockEntityMixin {
    @Shadow
    @Final
    private AppEngInternalInventory inv;

    /**
     * Injected at RETURN so the shadowed inv field has already been assigned by the constructor.
     */
    @Inject(method = "<init>", at = @At("RETURN"))
    private void nextAe$allowWirelessBoosters(BlockEntityType<?> type, BlockPos pos, BlockState state,
            CallbackInfo callback) {
        inv.setFilter(WirelessBoosterSlotFilter.INSTANCE);
    }

    @Inject(method = "updatePower", at = @At("HEAD"), cancellable = true)
    private void nextAe$applyWirelessBoosterDrain(CallbackInfo callback) {
        // Only slot 0 is consulted, the same slot the terminal signal hook reads.
        ItemStack card = inv.getStackInSlot(0);
        if (WirelessBoosterCards.isCard(card)) {
            ((WirelessAccessPointBlockEntity)(Object)this).getMainNode().setIdlePowerUsage(WirelessBoosterCards.drain(card));
            // Cancelling keeps the original updatePower from overwriting the card's drain. Without
            // a card, the original method runs normally.
            callback.cancel();
        }
    }

}
