/*
 * Lets a crafting provider take many crafts of one pattern in a single push, after saying how many
 * it can accept. A grid service records the grid nodes that offer this kind of provider, keyed by
 * node in insertion order, and answers whether a grid has any.
 */
package dev.jalvatec.ae.common.logic.crafter

import appeng.api.crafting.IPatternDetails
import appeng.api.networking.*
import appeng.api.networking.crafting.ICraftingProvider
import appeng.api.stacks.KeyCounter

interface BulkCraftingProvider : ICraftingProvider {
    /**
     * Maximum crafts of pattern it takes now; zero or less makes pushAll skip this provider.
     */
    fun canAccept(pattern: IPatternDetails): Long

    /** [inputs] hold the inputs of all [count] crafts; each craft leaves [containerItemsPerCraft]. */
    fun pushCrafts(pattern: IPatternDetails, inputs: Array<KeyCounter>, count: Long, containerItemsPerCraft: KeyCounter): Boolean
}

class GridBulkProviders : IGridService, IGridServiceProvider {
    private val providers = LinkedHashMap<IGridNode, BulkCraftingProvider>()

    override fun addNode(node: IGridNode) {
        node.getService(BulkCraftingProvider::class.java)?.let { providers[node] = it }
    }

    companion object {
        fun init() = GridServices.register(GridBulkProviders::class.java, GridBulkProviders::class.java)

        @JvmStatic
        fun hasProviders(grid: IGrid?) = grid?.getService(GridBulkProviders::class.java)?.providers?.isNotEmpty() == true
    }
}
