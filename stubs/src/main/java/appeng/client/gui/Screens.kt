// Stand-in for AE2's styled screens.
package appeng.client.gui

import appeng.client.gui.style.ScreenStyle
import appeng.client.gui.widgets.ITooltip
import appeng.menu.AEBaseMenu
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.client.gui.components.AbstractWidget
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

abstract class AEBaseScreen<T : AEBaseMenu>(menu: T, playerInventory: Inventory, title: Component, protected val style: ScreenStyle) :
  AbstractContainerScreen<T>(menu, playerInventory, title) {
  @JvmField protected val widgets = WidgetContainer(style)

  protected open fun updateBeforeRender() {}
  /**
   * Skips super.render, so unlike AE2 no background, slots or items are drawn, only the widgets
   * and one tooltip.
   */
  override fun render(graphics: GuiGraphics, mouseX: Int, mouseY: Int, partialTick: Float) {
    updateBeforeRender()
    widgets.render(graphics, mouseX, mouseY, partialTick)
  }
}

class WidgetContainer(private val style: ScreenStyle) {
  private val widgets = mutableListOf<AbstractWidget>()

  fun add(id: String, widget: AbstractWidget) {
    style.getWidgetPosition(id)?.let { (x, y) -> widget.setPosition(x, y) }
    widgets += widget
  }

  fun render(graphics: GuiGraphics, mouseX: Int, mouseY: Int, partialTick: Float) {
    widgets.forEach { it.render(graphics, mouseX, mouseY, partialTick) }
    widgets.filterIsInstance<ITooltip>().firstOrNull { it.isTooltipAreaVisible() && it.getTooltipArea().contains(mouseX, mouseY) }
      ?.let { graphics.renderComponentTooltip(it.getTooltipMessage(), mouseX, mouseY) }
  }
}
