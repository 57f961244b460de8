// Stand-in for Registrate's entries.
package com.tterrag.registrate.util.entry

import com.tterrag.registrate.util.nullness.NonNullSupplier
import net.minecraft.core.Registry
import net.minecraft.core.registries.Registries
import net.minecraft.resources.*
import net.minecraft.world.item.*
import net.minecraft.world.level.ItemLike
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.*

open class RegistryEntry<R, T : R>(private val key: ResourceKey<out Registry<R>>, private val id: ResourceLocation) : NonNullSupplier<T> {
  override fun get() = Registry.byKey(key).get(id) as T? ?: throw IllegalStateException("$id is not registered yet")
}

class ItemEntry<T : Item>(id: ResourceLocation) : RegistryEntry<Item, T>(Registries.ITEM, id), ItemLike {
  override fun asItem() = get()
  fun asStack() = ItemStack(get())
}

class BlockEntry<T : Block>(id: ResourceLocation) : RegistryEntry<Block, T>(Registries.BLOCK, id), ItemLike {
  override fun asItem() = get().asItem()
}

class BlockEntityEntry<T : BlockEntity>(id: ResourceLocation) : RegistryEntry<BlockEntityType<*>, BlockEntityType<T>>(Registries.BLOCK_ENTITY_TYPE, id)
