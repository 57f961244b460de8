// Stand-in for Draconic Evolution's content.
package com.brandon3055.draconicevolution.init

import com.brandon3055.draconicevolution.blocks.tileentity.TileFusionCraftingCore
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.level.block.entity.BlockEntityType
import java.util.function.Supplier

object DEContent {
  /**
   * No valid blocks, unlike Draconic Evolution's fusion core type.
   */
  @JvmField val TILE_CRAFTING_CORE = BlockEntityType(::TileFusionCraftingCore, setOf())
    .also { BuiltInRegistries.BLOCK_ENTITY_TYPE.register(ResourceLocation.fromNamespaceAndPath("draconicevolution", "crafting_core"), it) }.let { Supplier { it } }
}
