// Stand-in for AE2's upgradeable screen.
package appeng.client.gui.implementations

import appeng.client.gui.AEBaseScreen
import appeng.client.gui.style.ScreenStyle
import appeng.menu.implementations.UpgradeableMenu
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

/**
 * Adds no upgrades panel, unlike AE2's screen.
 */
open class UpgradeableScreen<T : UpgradeableMenu<*>>(menu: T, playerInventory: Inventory, title: Component, style: ScreenStyle) :
  AEBaseScreen<T>(menu, playerInventory, title, style)
