/*
 * Replaces the channel limit of an AE2 grid connection with a capacity from IGridCapacity when
 * either endpoint's owner implements it; otherwise AE2's computed value stands.
 */
package dev.jalvatec.ae.common.mixin;

import appeng.me.GridConnection;
import appeng.me.GridNode;

import dev.jalvatec.ae.common.block.cable.IGridCapacity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GridConnection.class)
public abstract class GridConnectionMixin {

    @Shadow
    private GridNode sideA;

    @Shadow
    private GridNode sideB;

    @Inject(method = "getMaxChannels", at = @At("RETURN"), cancellable = true, remap = false)
    public void getMaxChannels(CallbackInfoReturnable<Integer> cir) {
        // sideA is checked first, so when both owners report a capacity, sideA's value is used
        // whatever sideB reports.
        if (this.sideA.getOwner() instanceof IGridCapacity sideACapacity) {
            cir.setReturnValue(sideACapacity.getCapacity());
        } else if (this.sideB.getOwner() instanceof IGridCapacity sideBCapacity) {
            cir.setReturnValue(sideBCapacity.getCapacity());
        }
    }
}
