// Stand-in for AE2's crafting CPU logic.
package appeng.crafting.execution

import appeng.api.config.*
import appeng.api.crafting.IPatternDetails
import appeng.api.networking.IGrid
import appeng.api.networking.crafting.ICraftingPlan
import appeng.api.networking.energy.IEnergyService
import appeng.api.networking.security.IActionSource
import appeng.api.stacks.*
import appeng.crafting.inv.ListCraftingInventory
import appeng.me.cluster.implementations.CraftingCPUCluster
import appeng.me.service.CraftingService
import net.minecraft.world.level.Level

class CraftingCpuLogic(val cluster: CraftingCPUCluster) {
  private var job: ExecutingCraftingJob? = null
  val inventory = ListCraftingInventory()

  fun getJob() = job
  fun trySubmitJob(grid: IGrid, plan: ICraftingPlan) = job == null && CraftingCpuHelper.takeItems(grid, plan, inventory).also { if (it) job = ExecutingCraftingJob(plan) }
  /**
   * Tasks that reach zero stay in the map and the job is never cleared, while AE2 drops finished
   * tasks and ends the job.
   */
  fun executeCrafting(maxCrafts: Int, craftingService: CraftingService, energyService: IEnergyService, level: Level) = job?.let { job ->
    CraftingCpuHelper.pushEach(job.tasks, { it.value }, { p, v -> p.value = v }, inventory, job.waitingFor, job.timeTracker::addMaxItems,
      cluster::markDirty, maxCrafts, craftingService, energyService, level)
  } ?: 0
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

object CraftingCpuHelper {
  /** One AE per input item. */
  fun extractPatternPower(pattern: IPatternDetails, times: Long, energy: IEnergyService, mode: Actionable): Boolean {
    val power = pattern.getInputs().sumOf { it.getMultiplier() * times }.toDouble()
    return energy.extractAEPower(power, mode, PowerMultiplier.CONFIG) >= power - 0.01
  }

  /** Null, taking nothing, if the inventory lacks any input. */
  fun extractPatternInputs(pattern: IPatternDetails, inventory: ListCraftingInventory, level: Level, times: Long): Array<KeyCounter>? {
    // Takes only the first possible input of each slot, while AE2 also tries the alternatives.
    val inputs = pattern.getInputs().map { input -> KeyCounter().also { it.add(input.getPossibleInputs()[0].what, input.getMultiplier() * times) } }.toTypedArray()
    if (inputs.any { c -> c.any { inventory.extract(it.key, it.value, Actionable.SIMULATE) < it.value } }) return null
    inputs.forEach { c -> c.forEach { inventory.extract(it.key, it.value, Actionable.MODULATE) } }
    return inputs
  }

  fun reinject(inventory: ListCraftingInventory, inputs: Array<KeyCounter>) = inputs.forEach(inventory.list::addAll)

  fun takeItems(grid: IGrid, plan: ICraftingPlan, into: ListCraftingInventory): Boolean {
    val storage = grid.getStorageService().getInventory()
    val source = IActionSource.empty()
    if (plan.usedItems().any { storage.extract(it.key, it.value, Actionable.SIMULATE, source) < it.value }) return false
    plan.usedItems().forEach { into.insert(it.key, storage.extract(it.key, it.value, Actionable.MODULATE, source), Actionable.MODULATE) }
    return true
  }

  /** One craft per push, as AE2 does. */
  fun <P> pushEach(tasks: Map<IPatternDetails, P>, remaining: (P) -> Long, setRemaining: (P, Long) -> Unit, inventory: ListCraftingInventory,
    waitingFor: ListCraftingInventory, addMaxItems: (Long, AEKeyType) -> Unit, markDirty: () -> Unit, maxCrafts: Int,
    craftingService: CraftingService, energyService: IEnergyService, level: Level): Int {
    var pushed = 0
    for ((pattern, task) in tasks) for (provider in craftingService.getProviders(pattern)) {
      while (pushed < maxCrafts && remaining(task) > 0 && !provider.isBusy() && extractPatternPower(pattern, 1, energyService, Actionable.SIMULATE)) {
        val inputs = extractPatternInputs(pattern, inventory, level, 1) ?: break
        if (!provider.pushPattern(pattern, inputs)) { reinject(inventory, inputs); break }
        extractPatternPower(pattern, 1, energyService, Actionable.MODULATE)
        setRemaining(task, remaining(task) - 1)
        pattern.getOutputs().forEach { waitingFor.insert(it.what, it.amount, Actionable.MODULATE); addMaxItems(it.amount, it.what.getType()) }
        markDirty()
        pushed++
      }
    }
    return pushed
  }
}
