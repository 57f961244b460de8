/*
 * Provides base block classes for AE2 block-entity blocks. BaseMenuBlock opens a GUI, which each
 * subclass defines, when the block is used with an empty hand. It does this on the server only and
 * reports success on both sides.
 */
package dev.jalvatec.ae.common.block

import appeng.block.AEBaseEntityBlock
import appeng.blockentity.AEBaseBlockEntity
import net.minecraft.core.BlockPos
import net.minecraft.world.*
import net.minecraft.world.entity.player.Player
import net.minecraft.world.inventory.MenuType
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.*

open class BaseBlock<T : AEBaseBlockEntity>(props: BlockBehaviour.Properties) : AEBaseEntityBlock<T>(props)

abstract class BaseMenuBlock<T : AEBaseBlockEntity>(props: BlockBehaviour.Properties) : BaseBlock<T>(props) {
    abstract fun openGui(tile: T, p: Player)

    override fun useWithoutItem(state: BlockState, level: Level, pos: BlockPos, player: Player): InteractionResult {
        // The client does nothing here. If the position holds no matching block entity, no GUI
        // opens, but SUCCESS is still returned.
        if (!level.isClientSide) getBlockEntity(level, pos)?.let { openGui(it, player) }
        return InteractionResult.SUCCESS
    }
}

// Placeholder: the extended crafting tables are not written yet, so using one opens nothing.
class ExtendedCraftingTableBlock(props: BlockBehaviour.Properties, private val menu: MenuType.MenuSupplier<*>) : Block(props)
