/*
 * These are AE2 cell handlers for unlimited and creative cells, each a singleton object, so one
 * instance is registered. getCellInventory gives null for any stack and host. The tooltip helpers
 * add no lines and return an empty image.
 */
package dev.jalvatec.ae.common.logic.cell

import appeng.api.storage.cells.*
import java.util.Optional
import net.minecraft.network.chat.Component
import net.minecraft.world.inventory.tooltip.TooltipComponent
import net.minecraft.world.item.ItemStack

// Placeholders: the chemical cells are not written yet, so no stack is a cell.
object UnlimitedCellHandler : ICellHandler {
    override fun isCell(stack: ItemStack) = false

    override fun getCellInventory(stack: ItemStack, host: ISaveProvider?): StorageCell? = null

    fun addCellInformationToTooltip(stack: ItemStack, lines: MutableList<Component>) {}

    fun getTooltipImage(stack: ItemStack): Optional<TooltipComponent> = Optional.empty()
}

object CreativeCellHandler : ICellHandler {
    override fun isCell(stack: ItemStack) = false

    override fun getCellInventory(stack: ItemStack, host: ISaveProvider?): StorageCell? = null

    fun getTooltipImage(stack: ItemStack): Optional<TooltipComponent> = Optional.empty()
}
