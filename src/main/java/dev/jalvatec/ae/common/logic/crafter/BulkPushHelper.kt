/*
 * Hands a crafting CPU's pending tasks to bulk providers in batches. For each task and provider,
 * the batch is the least of the crafts still owed, what the provider accepts and what the CPU
 * inventory covers. Inputs for the whole batch are extracted and put back if the push is refused.
 * On success, power is charged, the task count is lowered, and the outputs plus container
 * leftovers are recorded as awaited.
 */
package dev.jalvatec.ae.common.logic.crafter

import appeng.api.config.Actionable
import appeng.api.crafting.IPatternDetails
import appeng.api.networking.energy.IEnergyService
import appeng.api.stacks.KeyCounter
import appeng.crafting.execution.*
import appeng.crafting.inv.ListCraftingInventory
import appeng.me.service.CraftingService
import dev.jalvatec.ae.common.mixin.accessor.ElapsedTimeTrackerAccessor
import net.minecraft.world.level.Level
import net.pedroksl.advanced_ae.common.logic.ExecutingCraftingJob as AdvExecutingCraftingJob

object BulkPushHelper {
    /** Pushes as many of each task's crafts to bulk providers as they accept and the CPU has inputs for; a batch that power doesn't fully cover is skipped. */
    @JvmStatic
    fun pushAll(
        tasks: Map<IPatternDetails, *>,
        waitingFor: ListCraftingInventory,
        timeTracker: ElapsedTimeTrackerAccessor,
        inventory: ListCraftingInventory,
        markDirty: Runnable,
        craftingService: CraftingService,
        energyService: IEnergyService,
        level: Level,
    ): Int {
        var pushed = 0L
        for ((pattern, progress) in tasks) {
            for (provider in craftingService.getProviders(pattern).filterIsInstance<BulkCraftingProvider>()) {
                // remaining is read again for each provider, so a second provider only gets what
                // the first left over.
                val count = minOf(remaining(progress), provider.canAccept(pattern), craftsInStock(pattern, inventory))
                // Power is only simulated here, so a batch that can't be paid for never takes
                // inputs.
                if (count <= 0 || !CraftingCpuHelper.extractPatternPower(pattern, count, energyService, Actionable.SIMULATE)) continue
                val inputs = CraftingCpuHelper.extractPatternInputs(pattern, inventory, level, count) ?: continue
                val containerItems = containerItemsPerCraft(pattern)
                if (!provider.pushCrafts(pattern, inputs, count, containerItems)) {
                    // A refused batch puts its inputs back and leaves the task count untouched.
                    CraftingCpuHelper.reinject(inventory, inputs)
                    continue
                }
                CraftingCpuHelper.extractPatternPower(pattern, count, energyService, Actionable.MODULATE)
                setRemaining(progress, remaining(progress) - count)
                for (output in pattern.getOutputs()) {
                    waitingFor.insert(output.what(), output.amount() * count, Actionable.MODULATE)
                    timeTracker.`jetlabae$invokeAddMaxItems`(output.amount() * count, output.what().getType())
                }
                containerItems.forEach { waitingFor.insert(it.key, it.value * count, Actionable.MODULATE) }
                markDirty.run()
                pushed += count
            }
        }
        // Long batch counts can sum past Int range, so the total is clamped to Int.MAX_VALUE.
        return pushed.coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
    }

    /**
     * For each input, the stock of all its possible keys is summed and divided by its multiplier,
     * and the least result over the inputs is taken. For example, 10 + 3 of two accepted keys with
     * multiplier 4 gives 3. A pattern with no inputs gives 0.
     */
    private fun craftsInStock(pattern: IPatternDetails, inventory: ListCraftingInventory) = pattern.getInputs().minOfOrNull { input ->
        input.getPossibleInputs().sumOf { inventory.list.get(it.what()) } / input.getMultiplier()
    } ?: 0L

    private fun containerItemsPerCraft(pattern: IPatternDetails) = KeyCounter().also { items ->
        for (input in pattern.getInputs()) {
            input.getRemainingKey(input.getPossibleInputs()[0].what())?.let { items.add(it, input.getMultiplier()) }
        }
    }

    /**
     * Any other progress type reads as 0, which makes pushAll skip the task.
     */
    private fun remaining(progress: Any?) = when (progress) {
        is ExecutingCraftingJob.TaskProgress -> progress.value
        is AdvExecutingCraftingJob.TaskProgress -> progress.value
        else -> 0L
    }

    private fun setRemaining(progress: Any?, value: Long) = when (progress) {
        is ExecutingCraftingJob.TaskProgress -> progress.value = value
        is AdvExecutingCraftingJob.TaskProgress -> progress.value = value
        else -> Unit
    }
}
