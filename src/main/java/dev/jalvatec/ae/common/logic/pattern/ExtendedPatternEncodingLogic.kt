package dev.jalvatec.ae.common.logic.pattern

import appeng.api.inventories.InternalInventory
import appeng.util.inv.*
import dev.jalvatec.ae.common.block.terminal.IExtendedPatternTerminalLogicHost
import dev.jalvatec.ae.common.recipe.ExtendedCraftingShapedRecipe

// Placeholder: the extended pattern terminal is not written yet, so this holds blank patterns but encodes nothing.
class ExtendedPatternEncodingLogic(private val host: IExtendedPatternTerminalLogicHost) : InternalInventoryHost {
    private val blankPatternInv = AppEngInternalInventory(this, 1)

    fun getBlankPatternInv(): InternalInventory = blankPatternInv

    fun encode() = false

    override fun onChangeInventory(inv: AppEngInternalInventory, slot: Int) = host.markForSave()

    companion object {
        const val GRID = ExtendedCraftingShapedRecipe.MAX_SIZE
    }
}
