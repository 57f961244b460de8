// Stand-in for AE2's grid ticking API.
package appeng.api.networking.ticking

import appeng.api.networking.IGridNode

interface IGridTickable {
  fun getTickingRequest(node: IGridNode): TickingRequest
  fun tickingRequest(node: IGridNode, ticksSinceLastCall: Int): TickRateModulation
}

/**
 * Lacks AE2's IDLE, SLOWER, SAME and FASTER rates.
 */
enum class TickRateModulation { URGENT, SLEEP }

class TickingRequest(minTickRate: Int, maxTickRate: Int, isSleeping: Boolean)
