// Stand-in for AE2's entity blocks.
package appeng.block

import appeng.blockentity.AEBaseBlockEntity
import net.minecraft.core.BlockPos
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.*
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.level.block.state.*

open class AEBaseEntityBlock<T : AEBaseBlockEntity>(properties: BlockBehaviour.Properties) : Block(properties), EntityBlock {
  private var blockEntityClass: Class<T>? = null
  var blockEntityType: BlockEntityType<T>? = null
    private set
  private var clientTicker: BlockEntityTicker<T>? = null
  private var serverTicker: BlockEntityTicker<T>? = null

  fun setBlockEntity(blockEntityClass: Class<T>, blockEntityType: BlockEntityType<T>, clientTicker: BlockEntityTicker<T>?, serverTicker: BlockEntityTicker<T>?) {
    this.blockEntityClass = blockEntityClass
    this.blockEntityType = blockEntityType
    this.clientTicker = clientTicker
    this.serverTicker = serverTicker
  }

  fun getBlockEntity(level: Level, pos: BlockPos) = blockEntityClass!!.let { c -> level.getBlockEntity(pos)?.takeIf(c::isInstance)?.let(c::cast) }
  override fun newBlockEntity(pos: BlockPos, state: BlockState) = blockEntityType?.create(pos, state)
  override fun <E : BlockEntity> getTicker(level: Level, state: BlockState, type: BlockEntityType<E>) =
    (if (level.isClientSide) clientTicker else serverTicker) as BlockEntityTicker<E>?
}
