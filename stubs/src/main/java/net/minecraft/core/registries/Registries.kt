// Stand-in for Minecraft's registries and their keys.
package net.minecraft.core.registries

import net.minecraft.core.Registry
import net.minecraft.core.component.DataComponentType
import net.minecraft.resources.*
import net.minecraft.world.inventory.MenuType
import net.minecraft.world.item.Item
import net.minecraft.world.item.crafting.*
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntityType

object Registries {
  val DATA_COMPONENT_TYPE = key<DataComponentType<*>>("data_component_type")
  val BLOCK = key<Block>("block")
  val ITEM = key<Item>("item")
  val BLOCK_ENTITY_TYPE = key<BlockEntityType<*>>("block_entity_type")
  val MENU = key<MenuType<*>>("menu")
  val RECIPE_TYPE = key<RecipeType<*>>("recipe_type")
  val RECIPE_SERIALIZER = key<RecipeSerializer<*>>("recipe_serializer")

  private fun <T> key(name: String) = ResourceKey.createRegistryKey<T>(ResourceLocation.parse(name))
}

/**
 * Only these seven registries exist, while Minecraft's BuiltInRegistries has many more, such as
 * entity types and sounds.
 */
object BuiltInRegistries {
  val DATA_COMPONENT_TYPE = Registry(Registries.DATA_COMPONENT_TYPE)
  val BLOCK = Registry(Registries.BLOCK)
  val ITEM = Registry(Registries.ITEM)
  val BLOCK_ENTITY_TYPE = Registry(Registries.BLOCK_ENTITY_TYPE)
  val MENU = Registry(Registries.MENU)
  val RECIPE_TYPE = Registry(Registries.RECIPE_TYPE)
  val RECIPE_SERIALIZER = Registry(Registries.RECIPE_SERIALIZER)
}
