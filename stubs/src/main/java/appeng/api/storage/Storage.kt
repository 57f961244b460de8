// Stand-in for AE2's storage API.
package appeng.api.storage

import appeng.api.config.Actionable
import appeng.api.networking.security.IActionSource
import appeng.api.stacks.*
import appeng.api.storage.cells.*

interface MEStorage {
  fun insert(what: AEKey, amount: Long, mode: Actionable, source: IActionSource): Long
  fun extract(what: AEKey, amount: Long, mode: Actionable, source: IActionSource): Long
  fun getAvailableStacks(out: KeyCounter)
}

interface ITerminalHost

object StorageCells {
  private val handlers = mutableListOf<ICellHandler>()

  /**
   * Only stores handlers, while AE2 also resolves cells through them.
   */
  fun addCellHandler(handler: ICellHandler) { handlers += handler }
}
