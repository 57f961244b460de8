// Stand-in for AE2's part base.
package appeng.parts

import appeng.api.networking.GridHelper
import appeng.api.parts.*
import net.minecraft.core.Direction
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.BlockEntity

abstract class AEBasePart(private var partItem: IPartItem<*>) : IPart {
  private val mainNode = GridHelper.createManagedNode(this)
  private var host: IPartHost? = null
  private var blockEntity: BlockEntity? = null

  fun getMainNode() = mainNode
  fun getHost() = host!!
  fun getBlockEntity() = blockEntity
  open fun getLevel(): Level? = blockEntity?.level
  fun isClientSide() = getLevel()?.isClientSide ?: true
  protected fun setPartItem(partItem: IPartItem<*>) { this.partItem = partItem }
  override fun getPartItem() = partItem
  override fun setPartHostInfo(side: Direction?, host: IPartHost, blockEntity: BlockEntity) { this.host = host; this.blockEntity = blockEntity }
  override fun getGridNode() = mainNode.getNode()
  override fun addToWorld() = mainNode.create(getLevel()!!, blockEntity?.blockPos)
  override fun removeFromWorld() = mainNode.destroy()
}
