// Stand-in for NeoForge's block capabilities.
package net.neoforged.neoforge.capabilities

import net.minecraft.core.*
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.*
import net.neoforged.bus.api.Event
import net.neoforged.neoforge.energy.IEnergyStorage
import net.neoforged.neoforge.items.IItemHandler

class BlockCapability<T, C> {
  private val providers = HashMap<BlockEntityType<*>, ICapabilityProvider<BlockEntity, C, T>>()

  fun isRegistered(type: BlockEntityType<*>) = type in providers
  fun getCapability(level: Level, pos: BlockPos, context: C) = level.getBlockEntity(pos)?.let { providers[it.type]?.getCapability(it, context) }
  /**
   * A second provider for the same type replaces the first, whereas NeoForge keeps both and uses
   * the first non-null result.
   */
  internal fun register(type: BlockEntityType<*>, provider: ICapabilityProvider<*, C, T>) { providers[type] = provider as ICapabilityProvider<BlockEntity, C, T> }
}

fun interface ICapabilityProvider<O, C, T> {
  fun getCapability(obj: O, context: C): T?
}

class RegisterCapabilitiesEvent : Event() {
  fun <T, C, BE : BlockEntity> registerBlockEntity(capability: BlockCapability<T, C>, type: BlockEntityType<BE>, provider: ICapabilityProvider<in BE, C, T>) =
    capability.register(type, provider)
}

object Capabilities {
  object ItemHandler {
    @JvmField val BLOCK = BlockCapability<IItemHandler, Direction?>()
  }

  object EnergyStorage {
    @JvmField val BLOCK = BlockCapability<IEnergyStorage, Direction?>()
  }
}
