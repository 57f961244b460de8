/*
 * These are client screens for the advanced, elite and perfect crafting table menus. Each is a
 * plain container screen bound to its own menu type, passing the menu, the player's inventory and
 * the title straight to the vanilla base class.
 */
package dev.jalvatec.ae.client.screen

import dev.jalvatec.ae.common.menu.*
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

// Placeholders: the extended crafting tables are not written yet, so nothing is drawn.
class AdvancedCraftingTableScreen(menu: AdvancedCraftingTableMenu, playerInventory: Inventory, title: Component) :
    AbstractContainerScreen<AdvancedCraftingTableMenu>(menu, playerInventory, title)

class EliteCraftingTableScreen(menu: EliteCraftingTableMenu, playerInventory: Inventory, title: Component) :
    AbstractContainerScreen<EliteCraftingTableMenu>(menu, playerInventory, title)

class PerfectCraftingTableScreen(menu: PerfectCraftingTableMenu, playerInventory: Inventory, title: Component) :
    AbstractContainerScreen<PerfectCraftingTableMenu>(menu, playerInventory, title)
