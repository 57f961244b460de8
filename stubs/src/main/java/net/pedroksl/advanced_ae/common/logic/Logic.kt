// Stand-in for Advanced AE's crafting CPU logic.
package net.pedroksl.advanced_ae.common.logic

import appeng.api.crafting.IPatternDetails
import appeng.api.networking.IGrid
import appeng.api.networking.crafting.ICraftingPlan
import appeng.api.networking.energy.IEnergyService
import appeng.api.stacks.AEKeyType
import appeng.crafting.execution.CraftingCpuHelper
import appeng.crafting.inv.ListCraftingInventory
import appeng.me.service.CraftingService
import net.minecraft.world.level.Level
import net.pedroksl.advanced_ae.common.cluster.AdvCraftingCPU

class AdvCraftingCPULogic(val cpu: AdvCraftingCPU) {
  private var job: ExecutingCraftingJob? = null
  val inventory = ListCraftingInventory()

  fun trySubmitJob(grid: IGrid, plan: ICraftingPlan) = job == null && CraftingCpuHelper.takeItems(grid, plan, inventory).also { if (it) job = ExecutingCraftingJob(plan) }

  fun executeCrafting(maxCrafts: Int, craftingService: CraftingService, energyService: IEnergyService, level: Level): Int {
    val job = job ?: return 0
    return CraftingCpuHelper.pushEach(job.tasks, { it.value }, { p, v -> p.value = v }, inventory, job.waitingFor, job.timeTracker::addMaxItems,
      cpu::markDirty, maxCrafts, craftingService, energyService, level)
  }
}

open class ExecutingCraftingJob(plan: ICraftingPlan) {
  val tasks: MutableMap<IPatternDetails, TaskProgress> = LinkedHashMap()
  val waitingFor = ListCraftingInventory()
  val timeTracker = ElapsedTimeTracker()

  init { plan.patternTimes().forEach { (pattern, times) -> tasks.getOrPut(pattern, ::TaskProgress).value += times } }

  class TaskProgress {
    var value = 0L
  }
}

open class ElapsedTimeTracker {
  var maxItems = 0L
    private set

  fun addMaxItems(itemDiff: Long, keyType: AEKeyType) { maxItems += itemDiff }
}
