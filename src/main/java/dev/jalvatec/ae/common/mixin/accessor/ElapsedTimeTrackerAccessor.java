package dev.jalvatec.ae.common.mixin.accessor;

import appeng.api.stacks.AEKeyType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Invoker;

/**
 * Invoker bridge to {@code ElapsedTimeTracker.addMaxItems(long, AEKeyType)} in both AE2 and AdvancedAE.
 */
@Mixin(targets = {"appeng.crafting.execution.ElapsedTimeTracker",
        "net.pedroksl.advanced_ae.common.logic.ElapsedTimeTracker"}, remap = false)
public interface ElapsedTimeTrackerAccessor {
    // Both tracker classes share this one invoker, so a tracker from either mod can be cast to
    // this interface to add max items.
    @Invoker("addMaxItems")
    void jetlabae$invokeAddMaxItems(long amount, AEKeyType what);
}
