// Stand-in for AE2's part API.
package appeng.api.parts

import appeng.api.networking.IGridNode
import net.minecraft.core.*
import net.minecraft.world.level.ItemLike
import net.minecraft.world.level.block.entity.BlockEntity
import net.neoforged.bus.api.Event
import net.neoforged.neoforge.capabilities.*

interface IPart {
  fun getPartItem(): IPartItem<*>
  fun setPartHostInfo(side: Direction?, host: IPartHost, blockEntity: BlockEntity)
  fun getGridNode(): IGridNode?
  fun addToWorld()
  fun removeFromWorld()
}

interface IPartItem<P : IPart> : ItemLike {
  fun createPart(): P
}

interface IPartHost {
  fun getBlockEntity(): BlockEntity
  fun getPart(side: Direction?): IPart?
  fun partChanged()
  fun markForUpdate()
  fun markForSave()
}

class RegisterPartCapabilitiesEvent : Event() {
  fun <T, C> register(capability: BlockCapability<T, C>, provider: ICapabilityProvider<IPart, C, T>, partClass: Class<out IPart>) {
    PROVIDERS.getOrPut(capability) { mutableListOf() } += partClass to provider
  }

  companion object {
    val PROVIDERS = LinkedHashMap<BlockCapability<*, *>, MutableList<Pair<Class<out IPart>, ICapabilityProvider<IPart, *, *>>>>()
  }
}
