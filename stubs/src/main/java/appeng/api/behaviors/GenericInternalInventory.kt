// Stand-in for AE2's generic internal inventories.
package appeng.api.behaviors

import appeng.api.config.Actionable
import appeng.api.stacks.*

interface GenericInternalInventory {
  fun size(): Int
  fun getStack(slot: Int): GenericStack?
  fun setStack(slot: Int, stack: GenericStack?)
  fun insert(slot: Int, what: AEKey, amount: Long, mode: Actionable): Long
  fun canInsert(): Boolean
  fun beginBatch()
  fun endBatch()
  fun endBatchSuppressed()
}
