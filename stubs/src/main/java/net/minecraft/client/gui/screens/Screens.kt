// Stand-in for Minecraft's screens.
package net.minecraft.client.gui.screens

import net.minecraft.client.gui.GuiGraphics
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.*

abstract class Screen(title: Component) {
  open fun render(graphics: GuiGraphics, mouseX: Int, mouseY: Int, partialTick: Float) {}
}

object MenuScreens {
  private val constructors = LinkedHashMap<MenuType<*>, ScreenConstructor<*, *>>()

  fun <M : AbstractContainerMenu, U : Screen> register(type: MenuType<out M>, constructor: ScreenConstructor<M, U>) { constructors[type] = constructor }
  fun getTypes() = constructors.keys
  /**
   * Returns the screen instead of opening it, and an unregistered menu type throws here where
   * Minecraft only logs a warning.
   */
  fun <M : AbstractContainerMenu> create(menu: M, inventory: Inventory, title: Component) = (constructors[menu.getType()] as ScreenConstructor<M, *>).create(menu, inventory, title)

  fun interface ScreenConstructor<M : AbstractContainerMenu, U : Screen> {
    fun create(menu: M, inventory: Inventory, title: Component): U
  }
}
