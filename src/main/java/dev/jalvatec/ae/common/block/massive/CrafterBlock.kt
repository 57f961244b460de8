/*
 * This is a block for one part of a crafter multiblock, tagged with its role. Using it with an
 * empty hand opens the crafter pattern menu, but only when the block entity at that position is a
 * pattern storage. Every other crafter part returns PASS.
 */
package dev.jalvatec.ae.common.block.massive

import appeng.menu.MenuOpener
import appeng.menu.locator.MenuLocators
import dev.jalvatec.ae.common.block.BaseBlock
import dev.jalvatec.ae.common.blockentity.massive.*
import dev.jalvatec.ae.common.menu.CrafterPatternMenu
import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.state.*

open class CrafterBlock<T : CrafterBlockEntity>(properties: BlockBehaviour.Properties, val role: CrafterBlockRole) : BaseBlock<T>(properties) {
    // Appends the value line, then the description line, in that order.
    fun appendCrafterHoverText(tooltipComponents: MutableList<Component>, value: Component, description: Component) {
        tooltipComponents += listOf(value, description)
    }

    override fun useWithoutItem(state: BlockState, level: Level, pos: BlockPos, player: Player): InteractionResult {
        val storage = level.getBlockEntity(pos) as? PatternStorageBlockEntity ?: return InteractionResult.PASS
        // The locator points at the storage block entity; on the client this branch is skipped and
        // only SUCCESS is returned.
        if (!level.isClientSide) MenuOpener.open(CrafterPatternMenu.TYPE, player, MenuLocators.forBlockEntity(storage))
        return InteractionResult.SUCCESS
    }
}
