// Stand-in for AE2's energy API.
package appeng.api.networking.energy

import appeng.api.config.*

interface IEnergyService {
  fun extractAEPower(amount: Double, mode: Actionable, multiplier: PowerMultiplier): Double
  fun isNetworkPowered(): Boolean
}

interface IAEPowerStorage {
  fun extractAEPower(amount: Double, mode: Actionable, multiplier: PowerMultiplier): Double
  fun getAECurrentPower(): Double
}
