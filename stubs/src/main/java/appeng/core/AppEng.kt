// Stand-in for AE2's mod class.
package appeng.core

import appeng.api.AECapabilities
import appeng.api.networking.IInWorldGridNodeHost
import appeng.api.parts.*
import appeng.blockentity.networking.CableBusBlockEntity
import appeng.core.definitions.*
import net.minecraft.core.Direction
import net.neoforged.bus.api.IEventBus
import net.neoforged.fml.common.Mod
import net.neoforged.neoforge.capabilities.*

@Mod("ae2")
class AppEng(modBus: IEventBus) {
  init {
    AEItems.BLANK_PATTERN
    modBus.addListener(::registerCapabilities)
  }

  private fun registerCapabilities(event: RegisterCapabilitiesEvent) {
    for (def in listOf(AEBlocks.CABLE_BUS, AEBlocks.WIRELESS_ACCESS_POINT)) {
      event.registerBlockEntity(AECapabilities.IN_WORLD_GRID_NODE_HOST, def.block().blockEntityType!!) { be, _ -> be as IInWorldGridNodeHost }
    }
    // The cable bus answers a capability through the part on the asked side.
    for ((capability, providers) in RegisterPartCapabilitiesEvent.PROVIDERS) {
      event.registerBlockEntity(capability as BlockCapability<Any, Any?>, AEBlocks.CABLE_BUS.block().blockEntityType!!) { be, side ->
        val part = (be as CableBusBlockEntity).getPart(side as Direction?)
        providers.firstOrNull { it.first.isInstance(part) }?.let { (it.second as ICapabilityProvider<IPart, Any?, Any>).getCapability(part!!, side) }
      }
    }
  }
}
