// Stand-in for Minecraft's widgets.
package net.minecraft.client.gui.components

import net.minecraft.client.gui.GuiGraphics
import net.minecraft.client.gui.narration.NarrationElementOutput
import net.minecraft.network.chat.Component

abstract class AbstractWidget(private var x: Int, private var y: Int, @JvmField protected var width: Int, @JvmField protected var height: Int, message: Component) {
  @JvmField var visible = true

  fun getX() = x
  fun getY() = y
  fun setPosition(x: Int, y: Int) { this.x = x; this.y = y }
  /**
   * Skips the hover tracking done by Minecraft's render, so only visibility is checked before
   * renderWidget.
   */
  fun render(graphics: GuiGraphics, mouseX: Int, mouseY: Int, partialTick: Float) { if (visible) renderWidget(graphics, mouseX, mouseY, partialTick) }
  protected abstract fun renderWidget(graphics: GuiGraphics, mouseX: Int, mouseY: Int, partialTick: Float)
  protected abstract fun updateWidgetNarration(output: NarrationElementOutput)
}
