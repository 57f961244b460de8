// Stand-in for AE2's menus.
package appeng.menu

import appeng.menu.implementations.MenuTypeBuilder
import appeng.menu.locator.MenuLocator
import net.minecraft.world.entity.player.*
import net.minecraft.world.inventory.*

abstract class AEBaseMenu(menuType: MenuType<*>, id: Int, private val playerInventory: Inventory, host: Any?) : AbstractContainerMenu(menuType, id) {
  fun getPlayer() = playerInventory.player
  fun isClientSide() = getPlayer().level().isClientSide
  fun isServerSide() = !isClientSide()
}

object MenuOpener {
  @JvmStatic fun open(type: MenuType<*>, player: Player, locator: MenuLocator) = MenuTypeBuilder.open(type, player, locator)
}
