// Stand-in for AE2's grid API.
package appeng.api.networking

import appeng.api.networking.crafting.ICraftingService
import appeng.api.networking.energy.IEnergyService
import appeng.api.networking.storage.IStorageService
import appeng.api.util.AEColor
import appeng.me.*
import net.minecraft.core.*
import net.minecraft.world.level.Level

interface IGrid {
  fun <T> getService(serviceClass: Class<T>): T
  fun getNodes(): Collection<IGridNode>
  fun getStorageService(): IStorageService = getService(IStorageService::class.java)
  fun getCraftingService(): ICraftingService = getService(ICraftingService::class.java)
  fun getEnergyService(): IEnergyService = getService(IEnergyService::class.java)
}

interface IGridNode {
  fun getGrid(): IGrid
  fun getOwner(): Any
  fun <T> getService(serviceClass: Class<T>): T?
  fun isActive(): Boolean
  fun getGridColor(): AEColor
  fun getIdlePowerUsage(): Double
}

interface IManagedGridNode {
  fun getNode(): IGridNode?
  fun getGrid() = getNode()?.getGrid()
  fun isActive() = getNode()?.isActive() ?: false
  fun <T : Any> addService(serviceClass: Class<T>, service: T): IManagedGridNode
  fun setInWorldNode(inWorld: Boolean): IManagedGridNode
  fun setIdlePowerUsage(usage: Double): IManagedGridNode
  fun setGridColor(color: AEColor): IManagedGridNode
  fun create(level: Level, pos: BlockPos?)
  fun destroy()
}

interface IInWorldGridNodeHost {
  fun getGridNode(dir: Direction?): IGridNode?
}

interface IGridConnection {
  fun getMaxChannels(): Int
  fun destroy()
}

interface IGridService

interface IGridServiceProvider {
  fun addNode(node: IGridNode)
}

object GridHelper {
  fun createManagedNode(owner: Any): IManagedGridNode = ManagedGridNode(owner)
  fun createConnection(a: IGridNode, b: IGridNode): IGridConnection = GridConnection.create(a as GridNode, b as GridNode)
}

object GridServices {
  internal val registered = LinkedHashMap<Class<*>, Class<out IGridServiceProvider>>()
  /**
   * Here a second registration for the same interface quietly replaces the first, whereas AE2
   * refuses a duplicate with an exception.
   */
  fun <T : IGridServiceProvider> register(publicInterface: Class<in T>, implClass: Class<T>) { registered[publicInterface] = implClass }
}
