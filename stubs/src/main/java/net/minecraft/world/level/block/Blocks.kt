// Stand-in for Minecraft's blocks.
package net.minecraft.world.level.block

import net.minecraft.core.BlockPos
import net.minecraft.network.chat.Component
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.*
import net.minecraft.world.level.*
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.level.block.state.*

open class Block(properties: BlockBehaviour.Properties) : BlockBehaviour(), ItemLike {
  // The properties argument is dropped; Minecraft's blocks take hardness, sound and more from it.
  private val defaultState = BlockState(this)

  fun defaultBlockState() = defaultState
  override fun asItem() = Item.BY_BLOCK[this] ?: Items.AIR
  open fun useWithoutItem(state: BlockState, level: Level, pos: BlockPos, player: Player) = InteractionResult.PASS
  open fun appendHoverText(stack: ItemStack, context: Item.TooltipContext, tooltipComponents: MutableList<Component>, tooltipFlag: TooltipFlag) {}
}

interface EntityBlock {
  fun newBlockEntity(pos: BlockPos, state: BlockState): BlockEntity?
  fun <T : BlockEntity> getTicker(level: Level, state: BlockState, type: BlockEntityType<T>): BlockEntityTicker<T>? = null
}
