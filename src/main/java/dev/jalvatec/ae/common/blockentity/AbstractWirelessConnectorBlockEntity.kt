/*
 * Links the AE2 grid nodes of wireless connector blocks that share a frequency in the same level.
 * Each loaded connector joins a static set. On load or on a frequency change, a connector connects
 * to the other loaded connectors on its frequency and records each connection on both ends.
 * Removal destroys those connections. A frequency manager is told which frequencies are in use.
 * After each change, the level's full link list is sent to the players in that dimension.
 */
package dev.jalvatec.ae.common.blockentity

import appeng.api.config.SettingsFrom
import appeng.api.networking.*
import appeng.blockentity.grid.AENetworkedBlockEntity
import dev.jalvatec.ae.common.block.cable.IGridCapacity
import dev.jalvatec.ae.common.logic.wireless.WirelessFrequencyManager
import dev.jalvatec.ae.common.network.packet.NetworkDataUpdatePayload
import dev.jalvatec.ae.common.registry.ModDataComponents
import net.minecraft.core.*
import net.minecraft.core.component.DataComponentMap
import net.minecraft.nbt.CompoundTag
import net.minecraft.server.level.ServerLevel
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockState
import net.neoforged.neoforge.network.PacketDistributor

abstract class AbstractWirelessConnectorBlockEntity(
    type: BlockEntityType<*>,
    pos: BlockPos,
    state: BlockState,
    private val capacity: Int,
) : AENetworkedBlockEntity(type, pos, state), IGridCapacity {
    /**
     * Keyed by the other end; both ends store the same connection object, so either side can
     * destroy it.
     */
    private val links = LinkedHashMap<AbstractWirelessConnectorBlockEntity, IGridConnection>()

    var frequency = 0L
        private set

    override fun getCapacity() = capacity

    override fun onLoad() {
        super.onLoad()
        // Zero means no frequency was saved, so a new unique one is drawn; a saved one is reported
        // to the manager as used.
        if (frequency == 0L) frequency = WirelessFrequencyManager.INSTANCE.generateUniqueFrequency()
        else WirelessFrequencyManager.INSTANCE.markFrequencyUsed(frequency)
        // Joins the set before linking so later connectors can find it; link skips this connector
        // by identity.
        LOADED += this
        link()
    }

    override fun setRemoved() {
        unlink()
        // Leaves the set before release, so its own frequency no longer counts as in use.
        LOADED -= this
        release(frequency)
        super.setRemoved()
        // Sent after removal, so the list no longer includes this connector's links.
        level?.let(::sendLinks)
    }

    fun setFrequency(frequency: Long) {
        // Setting the same frequency returns at once, so no links are torn down and rebuilt.
        if (frequency == this.frequency) return
        unlink()
        val old = this.frequency
        this.frequency = frequency
        WirelessFrequencyManager.INSTANCE.markFrequencyUsed(frequency)
        // The old frequency is released only after the new one is stored, so the release check no
        // longer sees this connector on it.
        release(old)
        link()
        saveChanges()
    }

    /** The connectors already there are side A of each new link. */
    private fun link() {
        // Without a grid node yet, nothing is linked.
        val node = getMainNode().getNode() ?: return
        // Only the connector running link creates the connections; each other end just records the
        // shared connection in its own map.
        for (other in LOADED.filter { it !== this && it.level === level && it.frequency == frequency }) {
            // Another connector without a node is skipped.
            val connection = GridHelper.createConnection(other.getMainNode().getNode() ?: continue, node)
            links[other] = connection
            other.links[this] = connection
        }
        level?.let(::sendLinks)
    }

    private fun unlink() {
        // Removes this connector from each other end's map before clearing its own.
        for ((other, connection) in links) {
            connection.destroy()
            other.links.remove(this)
        }
        links.clear()
    }

    override fun exportSettings(mode: SettingsFrom, builder: DataComponentMap.Builder, player: Player?) {
        super.exportSettings(mode, builder, player)
        builder.set(ModDataComponents.WIRELESS_FREQUENCY, frequency)
    }

    override fun importSettings(mode: SettingsFrom, input: DataComponentMap, player: Player?) {
        super.importSettings(mode, input, player)
        // Applied only when the imported data carries a frequency.
        input.get(ModDataComponents.WIRELESS_FREQUENCY)?.let(::setFrequency)
    }

    override fun saveAdditional(tag: CompoundTag, registries: HolderLookup.Provider) {
        super.saveAdditional(tag, registries)
        tag.putLong("frequency", frequency)
    }

    override fun loadAdditional(tag: CompoundTag, registries: HolderLookup.Provider) {
        super.loadAdditional(tag, registries)
        // Read before onLoad, which then registers this value or replaces a zero.
        frequency = tag.getLong("frequency")
    }

    companion object {
        private val LOADED = LinkedHashSet<AbstractWirelessConnectorBlockEntity>()

        private fun release(frequency: Long) {
            // Released only when no loaded connector still uses that frequency.
            if (LOADED.none { it.frequency == frequency }) WirelessFrequencyManager.INSTANCE.releaseFrequency(frequency)
        }

        private fun sendLinks(level: Level) {
            // Only the server sends; on a client level nothing happens.
            if (level !is ServerLevel) return
            // Both ends hold each link's connection; one pair per connection.
            val links = LOADED.filter { it.level === level }.flatMap { a -> a.links.map { (b, connection) -> connection to (a.blockPos to b.blockPos) } }
                .distinctBy { it.first }.map { it.second }
            PacketDistributor.sendToPlayersInDimension(level, NetworkDataUpdatePayload(links))
        }
    }
}
