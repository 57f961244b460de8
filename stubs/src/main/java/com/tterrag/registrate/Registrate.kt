// Stand-in for Registrate.
package com.tterrag.registrate

import com.tterrag.registrate.builders.*
import com.tterrag.registrate.util.nullness.*
import net.minecraft.core.Registry
import net.minecraft.resources.*
import net.minecraft.world.item.Item
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.level.block.state.BlockBehaviour
import net.neoforged.bus.api.IEventBus
import net.neoforged.neoforge.registries.RegisterEvent

abstract class AbstractRegistrate<S : AbstractRegistrate<S>>(private val modid: String) {
  private val pending = mutableListOf<AbstractBuilder<*, *, *>>()

  fun id(name: String) = ResourceLocation.fromNamespaceAndPath(modid, name)
  internal fun queue(builder: AbstractBuilder<*, *, *>) { pending += builder }

  fun registerEventListeners(bus: IEventBus): S = apply {
    bus.addListener(RegisterEvent::class.java) { event -> pending.filter { it.registry == event.getRegistryKey() }.forEach { it.registerIn(event) } }
  } as S

  fun <T : Item> item(name: String, factory: NonNullFunction<Item.Properties, T>) = ItemBuilder(this, name, factory)
  fun <T : Block> block(name: String, factory: NonNullFunction<BlockBehaviour.Properties, T>) = BlockBuilder(this, name, factory)
  fun <T : BlockEntity> blockEntity(name: String, factory: BlockEntityBuilder.BlockEntityFactory<T>) = BlockEntityBuilder(this, name, factory)
  fun <R, T : R> generic(name: String, key: ResourceKey<out Registry<R>>, factory: NonNullSupplier<T>) = NoConfigBuilder(this, name, key, factory)
}

class Registrate private constructor(modid: String) : AbstractRegistrate<Registrate>(modid) {
  companion object {
    fun create(modid: String) = Registrate(modid)
  }
}
