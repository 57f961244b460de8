// Stand-in for AE2's screen registration.
package appeng.init.client

import appeng.client.gui.AEBaseScreen
import appeng.client.gui.style.*
import appeng.menu.AEBaseMenu
import net.minecraft.client.gui.screens.MenuScreens
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.inventory.MenuType
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent

object InitScreens {
  fun <M : AEBaseMenu, U : AEBaseScreen<M>> register(event: RegisterMenuScreensEvent, type: MenuType<M>, factory: StyledScreenFactory<M, U>, stylePath: String) {
    val style = StyleManager.loadStyleDoc(stylePath)
    event.register(type, MenuScreens.ScreenConstructor<M, U> { menu, inventory, title -> factory.create(menu, inventory, title, style) })
  }

  fun interface StyledScreenFactory<M : AEBaseMenu, U : AEBaseScreen<M>> {
    fun create(menu: M, playerInventory: Inventory, title: Component, style: ScreenStyle): U
  }
}
