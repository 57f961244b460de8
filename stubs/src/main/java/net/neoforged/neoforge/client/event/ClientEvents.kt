// Stand-in for NeoForge's client events.
package net.neoforged.neoforge.client.event

import net.minecraft.client.Camera
import net.minecraft.client.color.item.*
import net.minecraft.client.gui.screens.*
import net.minecraft.world.inventory.*
import net.minecraft.world.level.ItemLike
import net.neoforged.bus.api.Event

abstract class RegisterColorHandlersEvent : Event() {
  class Item(private val itemColors: ItemColors) : RegisterColorHandlersEvent() {
    fun register(color: ItemColor, vararg items: ItemLike) = itemColors.register(color, *items)
  }
}

class RegisterMenuScreensEvent : Event() {
  fun <M : AbstractContainerMenu, U : Screen> register(type: MenuType<out M>, constructor: MenuScreens.ScreenConstructor<M, U>) = MenuScreens.register(type, constructor)
}

class RenderLevelStageEvent(private val stage: Stage, private val camera: Camera) : Event() {
  fun getStage() = stage
  fun getCamera() = camera

  /**
   * Only AFTER_TRANSLUCENT_BLOCKS exists here, while NeoForge defines many stages.
   */
  class Stage private constructor() {
    companion object {
      val AFTER_TRANSLUCENT_BLOCKS = Stage()
    }
  }
}
