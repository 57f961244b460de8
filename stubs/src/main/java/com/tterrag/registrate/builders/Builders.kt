// Stand-in for Registrate's builders.
package com.tterrag.registrate.builders

import com.tterrag.registrate.AbstractRegistrate
import com.tterrag.registrate.util.entry.*
import com.tterrag.registrate.util.nullness.*
import net.minecraft.core.*
import net.minecraft.core.registries.Registries
import net.minecraft.resources.*
import net.minecraft.world.item.*
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.*
import net.minecraft.world.level.block.state.*
import net.neoforged.neoforge.registries.RegisterEvent

abstract class AbstractBuilder<R, T : R, E : RegistryEntry<R, T>>(protected val owner: AbstractRegistrate<*>, protected val name: String,
  internal val registry: ResourceKey<out Registry<R>>, private val entry: (ResourceLocation) -> E) {
  private val callbacks = mutableListOf<NonNullConsumer<in T>>()

  protected abstract fun create(): T
  fun onRegister(callback: NonNullConsumer<in T>) = apply { callbacks += callback }
  open fun register() = entry(owner.id(name)).also { owner.queue(this) }

  internal fun registerIn(event: RegisterEvent) {
    val value = create()
    event.register(registry, owner.id(name)) { value }
    callbacks.forEach { it.accept(value) }
  }
}

class ItemBuilder<T : Item>(owner: AbstractRegistrate<*>, name: String, private val factory: NonNullFunction<Item.Properties, T>) :
  AbstractBuilder<Item, T, ItemEntry<T>>(owner, name, Registries.ITEM, ::ItemEntry) {
  override fun create() = factory.apply(Item.Properties())
}

class BlockBuilder<T : Block>(owner: AbstractRegistrate<*>, name: String, private val factory: NonNullFunction<BlockBehaviour.Properties, T>) :
  AbstractBuilder<Block, T, BlockEntry<T>>(owner, name, Registries.BLOCK, ::BlockEntry) {
  override fun create() = factory.apply(BlockBehaviour.Properties.of())
  fun simpleItem() = apply { owner.item(name) { BlockItem(BlockEntry<T>(owner.id(name)).get(), it) }.register() }
}

class BlockEntityBuilder<T : BlockEntity>(owner: AbstractRegistrate<*>, name: String, private val factory: BlockEntityFactory<T>) :
  AbstractBuilder<BlockEntityType<*>, BlockEntityType<T>, BlockEntityEntry<T>>(owner, name, Registries.BLOCK_ENTITY_TYPE, ::BlockEntityEntry) {
  private val validBlocks = mutableListOf<NonNullSupplier<out Block>>()

  fun validBlocks(vararg blocks: NonNullSupplier<out Block>) = apply { validBlocks += blocks }
  override fun create(): BlockEntityType<T> {
    lateinit var type: BlockEntityType<T>
    type = BlockEntityType({ pos, state -> factory.create(type, pos, state) }, validBlocks.map { it.get() }.toSet())
    return type
  }

  fun interface BlockEntityFactory<T : BlockEntity> {
    fun create(type: BlockEntityType<T>, pos: BlockPos, state: BlockState): T
  }
}

class NoConfigBuilder<R, T : R>(owner: AbstractRegistrate<*>, name: String, registry: ResourceKey<out Registry<R>>, private val factory: NonNullSupplier<T>) :
  AbstractBuilder<R, T, RegistryEntry<R, T>>(owner, name, registry, { RegistryEntry(registry, it) }) {
  override fun create(): T = factory.get()
}
