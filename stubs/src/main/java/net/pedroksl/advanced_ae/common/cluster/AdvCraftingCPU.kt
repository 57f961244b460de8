// Stand-in for Advanced AE's crafting CPU.
package net.pedroksl.advanced_ae.common.cluster

import appeng.api.networking.IGridNode
import net.pedroksl.advanced_ae.common.logic.AdvCraftingCPULogic

class AdvCraftingCPU(private val node: IGridNode) {
  val craftingLogic = AdvCraftingCPULogic(this)

  fun getGrid() = node.getGrid()
  fun markDirty() {}
}
