/*
 * Adds bulk pattern pushing to AE2's crafting CPU logic. The HEAD hook runs before each
 * executeCrafting call, and only when the cluster's grid has bulk providers. It passes the job's
 * private tasks, waiting list and time tracker, the CPU inventory and the cluster's markDirty
 * callback to BulkPushHelper.pushAll. The RETURN hook then folds the pushed count into the
 * method's result. The two hooks share one instance field, so they rely on running in order within
 * the same call.
 */
package dev.jalvatec.ae.common.mixin;

import appeng.api.networking.energy.IEnergyService;
import appeng.crafting.execution.CraftingCpuLogic;
import appeng.crafting.execution.ExecutingCraftingJob;
import appeng.crafting.inv.ListCraftingInventory;
import appeng.me.cluster.implementations.CraftingCPUCluster;
import appeng.me.service.CraftingService;

import dev.jalvatec.ae.common.logic.crafter.BulkPushHelper;
import dev.jalvatec.ae.common.logic.crafter.GridBulkProviders;
import dev.jalvatec.ae.common.mixin.accessor.ElapsedTimeTrackerAccessor;
import dev.jalvatec.ae.common.mixin.accessor.ExecutingCraftingJobAccessor;

import net.minecraft.world.level.Level;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = CraftingCpuLogic.class, remap = false)
public abstract class CraftingCpuLogicMixin {

    @Shadow
    private ExecutingCraftingJob job;

    @Shadow
    @Final
    private ListCraftingInventory inventory;

    @Shadow
    @Final
    CraftingCPUCluster cluster;

    /**
     * Number of crafts pushed at HEAD of the running call, consumed at RETURN.
     */
    @Unique
    private int jetlabae$pushedBulkCrafts;

    @Inject(method = "executeCrafting", at = @At("HEAD"))
    private void jetlabae$pushBulk(
            int maxCrafts,
            CraftingService craftingService,
            IEnergyService energyService,
            Level level,
            CallbackInfoReturnable<Integer> cir) {
        // Cleared before the early return so that a job-less or provider-less call never reports a
        // stale count.
        jetlabae$pushedBulkCrafts = 0;
        if (job == null || !GridBulkProviders.hasProviders(cluster.getGrid())) {
            return;
        }
        // The job reaches this code as AE2's ExecutingCraftingJob, and the accessor mixin is what
        // opens its private state.
        var accessor = (ExecutingCraftingJobAccessor) job;
        jetlabae$pushedBulkCrafts = BulkPushHelper.pushAll(
                accessor.getTasks(),
                accessor.getWaitingFor(),
                (ElapsedTimeTrackerAccessor) accessor.getTimeTracker(),
                inventory,
                cluster::markDirty,
                craftingService,
                energyService,
                level);
    }

    @Inject(method = "executeCrafting", at = @At("RETURN"), cancellable = true)
    private void jetlabae$reportBulk(
            int maxCrafts,
            CraftingService craftingService,
            IEnergyService energyService,
            Level level,
            CallbackInfoReturnable<Integer> cir) {
        // Example: the original returns 2 and 4 bulk crafts were pushed, so the result becomes 6.
        // A count of zero leaves AE2's value as is.
        if (jetlabae$pushedBulkCrafts > 0) {
            cir.setReturnValue(cir.getReturnValue() + jetlabae$pushedBulkCrafts);
        }
    }
}
