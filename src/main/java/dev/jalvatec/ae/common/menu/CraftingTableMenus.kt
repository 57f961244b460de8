/*
 * Three menu types share a base holding the opener's inventory and a grid side length. They differ
 * only in that length, 5, 7 or 9, and each builds its own MenuType from its constructor.
 */
package dev.jalvatec.ae.common.menu

import net.minecraft.world.entity.player.*
import net.minecraft.world.inventory.*

// Placeholders: the extended crafting tables are not written yet, so a menu has no grid.
abstract class ExtendedCraftingTableMenu(type: MenuType<*>, id: Int, val playerInventory: Inventory, val size: Int) : AbstractContainerMenu(type, id)

class AdvancedCraftingTableMenu(id: Int, playerInventory: Inventory) : ExtendedCraftingTableMenu(TYPE, id, playerInventory, 5) {
    companion object {
        val TYPE = MenuType(::AdvancedCraftingTableMenu)
    }
}

class EliteCraftingTableMenu(id: Int, playerInventory: Inventory) : ExtendedCraftingTableMenu(TYPE, id, playerInventory, 7) {
    companion object {
        val TYPE = MenuType(::EliteCraftingTableMenu)
    }
}

class PerfectCraftingTableMenu(id: Int, playerInventory: Inventory) : ExtendedCraftingTableMenu(TYPE, id, playerInventory, 9) {
    companion object {
        val TYPE = MenuType(::PerfectCraftingTableMenu)
    }
}
