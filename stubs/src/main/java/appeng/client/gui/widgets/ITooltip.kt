// Stand-in for AE2's widget tooltips.
package appeng.client.gui.widgets

import net.minecraft.client.renderer.Rect2i
import net.minecraft.network.chat.Component

interface ITooltip {
  fun getTooltipMessage(): List<Component>
  fun getTooltipArea(): Rect2i
  fun isTooltipAreaVisible(): Boolean
}
