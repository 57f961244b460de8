package dev.jalvatec.ae.client.screen

import dev.jalvatec.ae.common.menu.*
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

// Placeholders while the extended crafting tables (issue 10) are open: nothing is drawn yet.
class AdvancedCraftingTableScreen(menu: AdvancedCraftingTableMenu, playerInventory: Inventory, title: Component) :
    AbstractContainerScreen<AdvancedCraftingTableMenu>(menu, playerInventory, title)

class EliteCraftingTableScreen(menu: EliteCraftingTableMenu, playerInventory: Inventory, title: Component) :
    AbstractContainerScreen<EliteCraftingTableMenu>(menu, playerInventory, title)

class PerfectCraftingTableScreen(menu: PerfectCraftingTableMenu, playerInventory: Inventory, title: Component) :
    AbstractContainerScreen<PerfectCraftingTableMenu>(menu, playerInventory, title)
