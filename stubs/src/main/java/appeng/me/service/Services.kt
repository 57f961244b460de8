// Stand-in for AE2's grid services.
package appeng.me.service

import appeng.api.config.*
import appeng.api.crafting.IPatternDetails
import appeng.api.networking.IGrid
import appeng.api.networking.crafting.*
import appeng.api.networking.energy.*
import appeng.api.networking.security.IActionSource
import appeng.api.networking.storage.*
import appeng.api.stacks.*
import appeng.api.storage.MEStorage

class StorageService(grid: IGrid) : IStorageService {
  private val mounts = mutableListOf<Pair<MEStorage, Int>>().also { mounted ->
    grid.getNodes().forEach { n -> n.getService(IStorageProvider::class.java)?.mountInventories { inv, priority -> mounted += inv to priority } }
  }.sortedByDescending { it.second }.map { it.first }

  override fun getInventory() = object : MEStorage {
    override fun insert(what: AEKey, amount: Long, mode: Actionable, source: IActionSource) =
      amount - mounts.fold(amount) { left, s -> left - s.insert(what, left, mode, source) }
    override fun extract(what: AEKey, amount: Long, mode: Actionable, source: IActionSource) =
      amount - mounts.fold(amount) { left, s -> left - s.extract(what, left, mode, source) }
    override fun getAvailableStacks(out: KeyCounter) = mounts.forEach { it.getAvailableStacks(out) }
  }
}

class CraftingService(private val grid: IGrid) : ICraftingService {
  private fun providers() = grid.getNodes().mapNotNull { it.getService(ICraftingProvider::class.java) }
  override fun getProviders(pattern: IPatternDetails) = providers().filter { pattern in it.getAvailablePatterns() }
  fun getPatterns() = providers().flatMap { it.getAvailablePatterns() }
}

class EnergyService(private val grid: IGrid) : IEnergyService {
  private fun storages() = grid.getNodes().mapNotNull { it.getService(IAEPowerStorage::class.java) }
  override fun extractAEPower(amount: Double, mode: Actionable, multiplier: PowerMultiplier) =
    amount - storages().fold(amount) { left, s -> left - s.extractAEPower(left, mode, multiplier) }
  /**
   * True whenever the summed stored power is above zero; idle usage is not weighed, as AE2 does.
   */
  override fun isNetworkPowered() = storages().sumOf { it.getAECurrentPower() } > 0
}
