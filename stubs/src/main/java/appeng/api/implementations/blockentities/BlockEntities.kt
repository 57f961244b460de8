// Stand-in for AE2's block entity interfaces.
package appeng.api.implementations.blockentities

import appeng.api.crafting.IPatternDetails
import appeng.api.stacks.KeyCounter
import appeng.api.util.DimensionalBlockPos
import net.minecraft.core.Direction

interface IWirelessAccessPoint {
  fun getLocation(): DimensionalBlockPos
  fun getRange(): Double
  fun isActive(): Boolean
}

interface ICraftingMachine {
  fun pushPattern(patternDetails: IPatternDetails, inputs: Array<KeyCounter>, ejectionDirection: Direction): Boolean
  fun acceptsPlans(): Boolean
}
