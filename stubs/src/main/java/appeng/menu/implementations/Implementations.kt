// Stand-in for AE2's menu implementations.
package appeng.menu.implementations

import appeng.api.upgrades.IUpgradeableObject
import appeng.menu.AEBaseMenu
import appeng.menu.locator.MenuLocator
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.*
import net.minecraft.world.entity.player.*
import net.minecraft.world.inventory.MenuType

open class UpgradeableMenu<T : IUpgradeableObject>(menuType: MenuType<*>, id: Int, playerInventory: Inventory, private val host: T) :
  AEBaseMenu(menuType, id, playerInventory, host) {
  fun getHost() = host
}

class MenuTypeBuilder<M : AEBaseMenu, I : Any> private constructor(private val factory: MenuFactory<M, I>, private val hostInterface: Class<I>) {
  fun build(id: ResourceLocation) = MenuType<M>(null).also { BUILT[it] = this }

  private fun open(player: Player, locator: MenuLocator): Boolean {
    val host = locator.locate(hostInterface) ?: return false
    return player.openMenu(SimpleMenuProvider({ id, inv, _ -> factory.create(id, inv, host) })).isPresent
  }

  fun interface MenuFactory<M : AEBaseMenu, I> {
    fun create(id: Int, playerInventory: Inventory, host: I): M
  }

  companion object {
    private val BUILT = HashMap<MenuType<*>, MenuTypeBuilder<*, *>>()
    fun <M : AEBaseMenu, I : Any> create(factory: MenuFactory<M, I>, hostInterface: Class<I>) = MenuTypeBuilder(factory, hostInterface)
    internal fun open(type: MenuType<*>, player: Player, locator: MenuLocator) = BUILT[type]?.open(player, locator) ?: false
  }
}
