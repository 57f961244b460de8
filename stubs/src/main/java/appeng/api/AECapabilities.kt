// Stand-in for AE2's block capabilities.
package appeng.api

import appeng.api.behaviors.GenericInternalInventory
import appeng.api.implementations.blockentities.ICraftingMachine
import appeng.api.networking.IInWorldGridNodeHost
import net.minecraft.core.Direction
import net.neoforged.neoforge.capabilities.BlockCapability

object AECapabilities {
  @JvmField val IN_WORLD_GRID_NODE_HOST = BlockCapability<IInWorldGridNodeHost, Void?>()
  @JvmField val CRAFTING_MACHINE = BlockCapability<ICraftingMachine, Direction?>()
  @JvmField val GENERIC_INTERNAL_INV = BlockCapability<GenericInternalInventory, Direction?>()
}
