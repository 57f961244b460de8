/*
 * Replaces a grid node's channel limit with its owner's capacity whenever the owner implements
 * IGridCapacity; other nodes keep AE2's value.
 */
package dev.jalvatec.ae.common.mixin;

import appeng.me.GridNode;

import dev.jalvatec.ae.common.block.cable.IGridCapacity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GridNode.class)
public abstract class GridNodeMixin {

    @Inject(method = "getMaxChannels", at = @At("RETURN"), cancellable = true, remap = false)
    public void getMaxChannels(CallbackInfoReturnable<Integer> cir) {
        // The double cast lets the mixin class treat itself as the target GridNode at runtime.
        GridNode self = (GridNode)(Object)this;
        if (self.getOwner() instanceof IGridCapacity sideGridCapacity) {
            cir.setReturnValue(sideGridCapacity.getCapacity());
        }
    }
}
