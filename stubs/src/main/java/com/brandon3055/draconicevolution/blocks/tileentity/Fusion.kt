// Stand-in for Draconic Evolution's fusion core (its crafting is left out: fusion autocrafting is not written yet).
package com.brandon3055.draconicevolution.blocks.tileentity

import com.brandon3055.draconicevolution.init.DEContent
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockState

class TileFusionCraftingCore(pos: BlockPos, state: BlockState) : BlockEntity(DEContent.TILE_CRAFTING_CORE.get(), pos, state) {
  fun tick() {}
}
