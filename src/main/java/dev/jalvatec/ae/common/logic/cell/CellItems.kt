/*
 * Registers the two cell handlers with AE2 and defines the item interfaces for unlimited and
 * creative cells. Unlimited cells declare their key type, idle drain and type limit; by default
 * nothing is blacklisted and isStorableInStorageCell is false. Creative cells expose at most one
 * key, and return an empty config, fuzzy mode IGNORE_ALL and no upgrades.
 */
package dev.jalvatec.ae.common.logic.cell

import appeng.api.config.FuzzyMode
import appeng.api.stacks.*
import appeng.api.storage.StorageCells
import appeng.api.storage.cells.ICellWorkbenchItem
import appeng.api.upgrades.*
import appeng.util.ConfigInventory
import net.minecraft.world.item.ItemStack

object CellHandler {
    fun register() {
        StorageCells.addCellHandler(UnlimitedCellHandler)
        StorageCells.addCellHandler(CreativeCellHandler)
    }
}

interface IUnlimitedCellItem : ICellWorkbenchItem {
    fun getKeyType(): AEKeyType
    fun getIdleDrain(): Double
    fun getMaximumStoredTypes(cellItem: ItemStack): Int
    fun isBlacklisted(stack: ItemStack, key: AEKey): Boolean = false
    fun isStorableInStorageCell(): Boolean = false
}

interface ICreativeCellItem : ICellWorkbenchItem {
    fun getKey(): AEKey?
    override fun getConfigInventory(stack: ItemStack): ConfigInventory = ConfigInventory.emptyTypes()
    override fun getFuzzyMode(stack: ItemStack) = FuzzyMode.IGNORE_ALL
    /**
     * Ignores the requested mode, so getFuzzyMode stays IGNORE_ALL.
     */
    override fun setFuzzyMode(stack: ItemStack, mode: FuzzyMode) {}
    override fun getUpgrades(stack: ItemStack): IUpgradeInventory = UpgradeInventories.empty()
}
