// Stand-in for AE2's cable parts.
package appeng.parts.networking

import appeng.api.util.AEColor
import appeng.items.parts.ColoredPartItem
import appeng.parts.AEBasePart
import net.minecraft.world.entity.player.Player

abstract class SmartCablePart(partItem: ColoredPartItem<*>) : AEBasePart(partItem) {
  init { getMainNode().setInWorldNode(true).setGridColor(partItem.color) }

  fun getCableColor() = (getPartItem() as ColoredPartItem<*>).color
  abstract fun changeColor(newColor: AEColor, who: Player): Boolean
}
