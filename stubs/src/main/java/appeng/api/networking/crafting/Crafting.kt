// Stand-in for AE2's crafting API.
package appeng.api.networking.crafting

import appeng.api.crafting.IPatternDetails
import appeng.api.networking.IManagedGridNode
import appeng.api.stacks.KeyCounter

interface ICraftingProvider {
  fun getAvailablePatterns(): List<IPatternDetails>
  fun pushPattern(patternDetails: IPatternDetails, inputHolder: Array<KeyCounter>): Boolean
  fun isBusy(): Boolean

  companion object {
    // Grids here read patterns when asked, so there is nothing to refresh.
    @JvmStatic fun requestUpdate(node: IManagedGridNode) {}
  }
}

interface ICraftingService {
  fun getProviders(pattern: IPatternDetails): Iterable<ICraftingProvider>
}

interface ICraftingPlan {
  fun usedItems(): KeyCounter
  fun patternTimes(): Map<IPatternDetails, Long>
}
