/*
 * Intercepts the access point signal lookup at HEAD. It returns a signal built from the card's
 * squared distance only when three things hold: the access point is an active AE2 Access Point
 * block entity, it holds a booster card in slot 0, and the level rule allows the player. Every
 * other case falls through to AE2's own calculation.
 */
package dev.jalvatec.ae.common.mixin;

import appeng.api.implementations.blockentities.IWirelessAccessPoint;
import appeng.blockentity.networking.WirelessAccessPointBlockEntity;
import appeng.helpers.WirelessTerminalMenuHost;

import dev.jalvatec.ae.common.item.wireless.WirelessBoosterCards;

import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Reports the signal of a booster card held by an active Access Point as a
 * {@link WirelessTerminalMenuHost.AccessPointSignal}. Dimension cards also
 * reach players in another level; other cards only those in the Access Point's level.
 */
@Mixin(value = WirelessTerminalMenuHost.class, remap = false)
public abstract class WirelessTerminalMenuHostMixin {
    @Inject(method = "getAccessPointSignal", at = @At("HEAD"), cancellable = true)
    private void nextAe$getWirelessBoosterSignal(IWirelessAccessPoint accessPoint,
            CallbackInfoReturnable<WirelessTerminalMenuHost.AccessPointSignal> callback) {
        // Other IWirelessAccessPoint implementations, and inactive points, keep the default
        // behaviour.
        if (!(accessPoint instanceof WirelessAccessPointBlockEntity accessPointBlockEntity)
                || !accessPoint.isActive()) {
            return;
        }

        ItemStack card = accessPointBlockEntity.getInternalInventory().getStackInSlot(0);
        if (!WirelessBoosterCards.isCard(card)) {
            return;
        }

        WirelessTerminalMenuHost host = (WirelessTerminalMenuHost)(Object) this;
        // Levels are compared by reference. For a non-dimension card in another level the hook
        // just returns, leaving the result to AE2 instead of forcing no signal.
        if (!WirelessBoosterCards.isDimensionCard(card) &&
                accessPoint.getLocation().getLevel() != host.getPlayer().level()) {
            return;
        }

        double distanceSquared = WirelessBoosterCards.signalDistanceSquared(card);
        // Both values of the signal receive the same squared distance taken from the card.
        callback.setReturnValue(new WirelessTerminalMenuHost.AccessPointSignal(distanceSquared, distanceSquared));
    }

}
