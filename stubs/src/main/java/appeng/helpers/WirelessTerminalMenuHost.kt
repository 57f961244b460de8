// Stand-in for AE2's wireless terminal host.
package appeng.helpers

import appeng.api.implementations.blockentities.IWirelessAccessPoint
import net.minecraft.world.entity.player.Player

open class WirelessTerminalMenuHost(private val player: Player) {
  fun getPlayer() = player

  /** An active access point in the player's level, within its range. */
  fun getAccessPointSignal(accessPoint: IWirelessAccessPoint): AccessPointSignal? {
    val location = accessPoint.getLocation()
    if (!accessPoint.isActive() || location.level !== player.level()) return null
    val rangeSquared = accessPoint.getRange().let { it * it }
    return AccessPointSignal(location.pos.distSqr(player.position), rangeSquared).takeIf { it.distanceSquared < rangeSquared }
  }

  class AccessPointSignal(val distanceSquared: Double, maxRangeSquared: Double)
}
