// Stand-in for AE2's crafting CPU inventory.
package appeng.crafting.inv

import appeng.api.config.Actionable
import appeng.api.stacks.*

class ListCraftingInventory {
  val list = KeyCounter()

  fun insert(what: AEKey, amount: Long, mode: Actionable) { if (mode == Actionable.MODULATE) list.add(what, amount) }
  fun extract(what: AEKey, amount: Long, mode: Actionable) = minOf(amount, list.get(what)).also { if (mode == Actionable.MODULATE) list.remove(what, it) }
}
