// Stand-in for AE2's grids.
package appeng.me

import appeng.api.AECapabilities
import appeng.api.networking.*
import appeng.api.networking.crafting.ICraftingService
import appeng.api.networking.energy.IEnergyService
import appeng.api.networking.storage.IStorageService
import appeng.api.networking.ticking.IGridTickable
import appeng.api.util.AEColor
import appeng.me.service.*
import net.minecraft.core.*
import net.minecraft.world.level.Level

class Grid private constructor(private val nodes: Set<GridNode>) : IGrid {
  private val services = mapOf(IStorageService::class.java to StorageService(this), ICraftingService::class.java to CraftingService(this),
    IEnergyService::class.java to EnergyService(this)) + GridServices.registered.mapValues { (_, impl) -> impl.getConstructor().newInstance() }

  init { services.values.filterIsInstance<IGridServiceProvider>().forEach { nodes.forEach(it::addNode) } }

  override fun <T> getService(serviceClass: Class<T>) = services[serviceClass] as T
  override fun getNodes(): Collection<IGridNode> = nodes

  companion object {
    internal val LIVE = LinkedHashSet<GridNode>()

    /**
     * On every level tick, this calls every live node's tickable with 1 as the ticks passed,
     * ignoring the tick rates and sleeping that AE2's tick manager honours.
     */
    init { Level.TICK_HOOKS += Runnable { LIVE.toList().forEach { n -> n.getService(IGridTickable::class.java)?.tickingRequest(n, 1) } } }

    internal fun of(start: GridNode): Grid {
      val found = linkedSetOf(start)
      val queue = ArrayDeque(found)
      while (queue.isNotEmpty()) {
        val node = queue.removeFirst()
        node.connections.map { it.getOtherSide(node) }.filter(found::add).forEach(queue::add)
      }
      return Grid(found)
    }
  }
}

open class GridNode(private val owner: Any) : IGridNode {
  internal val services = LinkedHashMap<Class<*>, Any>()
  internal var inWorld = false
  internal val connections = mutableListOf<GridConnection>()
  internal var gridColor = AEColor.TRANSPARENT
  internal var idlePowerUsage = 0.0

  open fun getMaxChannels() = 8
  /**
   * Walks the connections and builds a new grid, with new services, on each call, whereas AE2
   * keeps one grid object per network.
   */
  override fun getGrid(): IGrid = Grid.of(this)
  override fun getOwner() = owner
  override fun <T> getService(serviceClass: Class<T>) = services[serviceClass] as T?
  override fun isActive() = this in Grid.LIVE && getGrid().getEnergyService().isNetworkPowered()
  override fun getGridColor() = gridColor
  override fun getIdlePowerUsage() = idlePowerUsage
  fun getConnections(): List<IGridConnection> = connections
}

class GridConnection private constructor(private var sideA: GridNode, private var sideB: GridNode) : IGridConnection {
  fun getOtherSide(node: GridNode) = if (node === sideA) sideB else sideA
  /** The smaller channel count of the two nodes. */
  override fun getMaxChannels() = minOf(sideA.getMaxChannels(), sideB.getMaxChannels())
  override fun destroy() { sideA.connections -= this; sideB.connections -= this }

  companion object {
    fun create(a: GridNode, b: GridNode) = a.connections.firstOrNull { it.getOtherSide(a) === b }
      ?: GridConnection(a, b).also { a.connections += it; b.connections += it }
  }
}

class ManagedGridNode(owner: Any) : IManagedGridNode {
  private val pending = GridNode(owner)
  private var node: GridNode? = null

  override fun getNode() = node
  override fun <T : Any> addService(serviceClass: Class<T>, service: T) = apply { pending.services[serviceClass] = service }
  override fun setInWorldNode(inWorld: Boolean) = apply { pending.inWorld = inWorld }
  override fun setIdlePowerUsage(usage: Double) = apply { pending.idlePowerUsage = usage }
  override fun setGridColor(color: AEColor) = apply { pending.gridColor = color }

  override fun create(level: Level, pos: BlockPos?) {
    if (node != null) return
    node = pending
    Grid.LIVE += pending
    if (pending.inWorld && pos != null) for (dir in Direction.entries) {
      val other = level.getCapability(AECapabilities.IN_WORLD_GRID_NODE_HOST, pos.relative(dir), null)?.getGridNode(dir.getOpposite()) as? GridNode
      if (other != null && other.inWorld && other in Grid.LIVE) GridConnection.create(pending, other)
    }
  }

  override fun destroy() {
    node?.let { n -> Grid.LIVE -= n; n.connections.toList().forEach { it.destroy() } }
    node = null
  }
}
