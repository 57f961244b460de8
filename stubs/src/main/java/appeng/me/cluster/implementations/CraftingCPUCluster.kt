// Stand-in for AE2's crafting CPU.
package appeng.me.cluster.implementations

import appeng.api.networking.IGridNode
import appeng.crafting.execution.CraftingCpuLogic

class CraftingCPUCluster(private val node: IGridNode) {
  val craftingLogic = CraftingCpuLogic(this)

  fun getGrid() = node.getGrid()
  /**
   * Does nothing here, unlike AE2, which flags the CPU for saving.
   */
  fun markDirty() {}
}
