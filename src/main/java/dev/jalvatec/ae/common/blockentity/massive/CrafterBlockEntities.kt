/*
 * These block entities make up a crafter multiblock. Each one reports to CrafterCluster when
 * loaded and when removed, and holds the cluster it belongs to. The block the cluster names as
 * core reports isCore. A saved crafting tag is kept after load. Pattern storage blocks add a
 * 72-slot inventory, one item per slot, that accepts only encoded patterns. Every change to that
 * inventory is saved and passed on to the cluster core.
 */
package dev.jalvatec.ae.common.blockentity.massive

import appeng.api.crafting.PatternDetailsHelper
import appeng.api.inventories.InternalInventory
import appeng.blockentity.grid.AENetworkedBlockEntity
import appeng.util.inv.*
import appeng.util.inv.filter.IAEItemFilter
import dev.jalvatec.ae.common.logic.crafter.CrafterCluster
import net.minecraft.core.*
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockState

open class CrafterBlockEntity(type: BlockEntityType<*>, pos: BlockPos, state: BlockState) : AENetworkedBlockEntity(type, pos, state) {
    var cluster: CrafterCluster? = null
        internal set

    var savedCraftingState: CompoundTag? = null
        internal set

    val isCore
        get() = cluster?.core === this

    override fun onLoad() {
        super.onLoad()
        // The level is set by the time onLoad runs, so the non-null assertion holds here.
        CrafterCluster.update(level!!, blockPos)
    }

    override fun setRemoved() {
        super.setRemoved()
        // The cluster is told only after the base removal has run.
        CrafterCluster.removed(this)
    }

    override fun loadAdditional(tag: CompoundTag, registries: HolderLookup.Provider) {
        super.loadAdditional(tag, registries)
        // Left unchanged when the tag has no crafting entry.
        if (tag.contains("crafting")) savedCraftingState = tag.getCompound("crafting")
    }
}

class PatternStorageBlockEntity(type: BlockEntityType<*>, pos: BlockPos, state: BlockState) : CrafterBlockEntity(type, pos, state), InternalInventoryHost {
    /**
     * 72 slots, each holding at most one item.
     */
    private val inventory = AppEngInternalInventory(this, SLOTS, 1)

    init {
        inventory.setFilter(object : IAEItemFilter {
            override fun allowInsert(inventory: InternalInventory, slot: Int, stack: ItemStack) = PatternDetailsHelper.isEncodedPattern(stack)
        })
    }

    fun getExposedInventory(): InternalInventory = inventory

    override fun onChangeInventory(inv: AppEngInternalInventory, slot: Int) {
        saveChanges()
        // With no cluster or no core, only the save happens.
        cluster?.core?.notifyPatternsChanged()
    }

    override fun saveAdditional(tag: CompoundTag, registries: HolderLookup.Provider) {
        super.saveAdditional(tag, registries)
        inventory.writeToNBT(tag, "patterns", registries)
    }

    override fun loadAdditional(tag: CompoundTag, registries: HolderLookup.Provider) {
        super.loadAdditional(tag, registries)
        inventory.readFromNBT(tag, "patterns", registries)
    }

    companion object {
        const val SLOTS = 72
    }
}
