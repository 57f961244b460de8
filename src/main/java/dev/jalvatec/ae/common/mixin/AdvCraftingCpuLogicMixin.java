/*
 * Adds bulk pattern pushing to Advanced AE's crafting CPU logic. Before each executeCrafting call
 * runs, the HEAD hook checks whether the CPU's grid has bulk providers. If it does, the hook hands
 * the job's tasks, waiting list, time tracker and the CPU inventory to BulkPushHelper.pushAll and
 * stores the number of crafts pushed. The RETURN hook of the same call adds that number to the
 * method's own result. The count lives in one instance field, so the two hooks depend on running
 * in HEAD-then-RETURN order within one call.
 */
package dev.jalvatec.ae.common.mixin;

import appeng.api.networking.energy.IEnergyService;
import appeng.crafting.inv.ListCraftingInventory;
import appeng.me.service.CraftingService;

import dev.jalvatec.ae.common.logic.crafter.BulkPushHelper;
import dev.jalvatec.ae.common.logic.crafter.GridBulkProviders;
import dev.jalvatec.ae.common.mixin.accessor.AdvExecutingCraftingJobAccessor;
import dev.jalvatec.ae.common.mixin.accessor.ElapsedTimeTrackerAccessor;

import net.minecraft.world.level.Level;
import net.pedroksl.advanced_ae.common.cluster.AdvCraftingCPU;
import net.pedroksl.advanced_ae.common.logic.AdvCraftingCPULogic;
import net.pedroksl.advanced_ae.common.logic.ExecutingCraftingJob;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = AdvCraftingCPULogic.class, remap = false)
public abstract class AdvCraftingCpuLogicMixin {

    @Shadow
    private ExecutingCraftingJob job;

    @Shadow
    @Final
    private ListCraftingInventory inventory;

    @Shadow
    @Final
    AdvCraftingCPU cpu;

    /**
     * Crafts pushed by the HEAD hook of the current executeCrafting call, read back by the RETURN
     * hook.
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
        // Reset first so that, when this call exits early, the count from the previous call is not
        // added to this call's result.
        jetlabae$pushedBulkCrafts = 0;
        if (job == null || !GridBulkProviders.hasProviders(cpu.getGrid())) {
            return;
        }
        // The cast works because an accessor interface is mixed into Advanced AE's job class,
        // exposing its private tasks, waiting list and time tracker.
        var accessor = (AdvExecutingCraftingJobAccessor) job;
        jetlabae$pushedBulkCrafts = BulkPushHelper.pushAll(
                accessor.getTasks(),
                accessor.getWaitingFor(),
                (ElapsedTimeTrackerAccessor) accessor.getTimeTracker(),
                inventory,
                cpu::markDirty,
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
        // Example: the original method returns 3 and bulk pushing sent 5, so the caller sees 8.
        // With nothing pushed, the result is left untouched.
        if (jetlabae$pushedBulkCrafts > 0) {
            cir.setReturnValue(cir.getReturnValue() + jetlabae$pushedBulkCrafts);
        }
    }
}
