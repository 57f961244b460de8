// Stand-in for Minecraft's menus.
package net.minecraft.world.inventory

import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.world.entity.player.*

abstract class AbstractContainerMenu(private val menuType: MenuType<*>?, val containerId: Int) {
  fun getType() = menuType
  open fun broadcastChanges() {}
}

fun interface MenuConstructor {
  fun createMenu(containerId: Int, playerInventory: Inventory, player: Player): AbstractContainerMenu?
}

/**
 * The supplier is dropped, so unlike Minecraft this type cannot create menus.
 */
class MenuType<T : AbstractContainerMenu>(constructor: MenuSupplier<T>?) {
  override fun toString() = BuiltInRegistries.MENU.getKey(this).toString()

  fun interface MenuSupplier<T : AbstractContainerMenu> {
    fun create(containerId: Int, playerInventory: Inventory): T
  }
}
