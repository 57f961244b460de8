/*
 * Mixin accessor reading the tasks map, waiting-for inventory and time tracker fields of appeng's
 * ExecutingCraftingJob, the values BulkPushHelper.pushAll takes; remap=false looks the fields up
 * by these names unchanged.
 */
package dev.jalvatec.ae.common.mixin.accessor;

import appeng.api.crafting.IPatternDetails;
import appeng.crafting.execution.*;
import appeng.crafting.inv.ListCraftingInventory;
import java.util.Map;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(value = ExecutingCraftingJob.class, remap = false)
public interface ExecutingCraftingJobAccessor {
    @Accessor("tasks")
    Map<IPatternDetails, ExecutingCraftingJob.TaskProgress> getTasks();
    @Accessor("waitingFor")
    ListCraftingInventory getWaitingFor();
    @Accessor("timeTracker")
    ElapsedTimeTracker getTimeTracker();
}
