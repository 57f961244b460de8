/*
 * Forms face-connected crafter block entities into one working structure when they fill a box and
 * include a core. update first detaches any old clusters, saving their crafting state into their
 * cores. It then builds and assigns a new cluster if the shape qualifies, and lets the new core
 * load its saved state. removed re-runs update around a block that goes away.
 */
package dev.jalvatec.ae.common.logic.crafter

import dev.jalvatec.ae.common.block.massive.CrafterUpgradeBlock
import dev.jalvatec.ae.common.blockentity.massive.*
import net.minecraft.core.*
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.level.Level

/** A filled cuboid of crafter blocks with at least one core; its lowest core speaks for it. */
class CrafterCluster private constructor(val level: Level, val members: List<CrafterBlockEntity>) {
    /**
     * Lowest y first, then x, then z, so the same core is chosen however the blocks were found.
     */
    val core: CrafterCoreBlockEntity = members.filterIsInstance<CrafterCoreBlockEntity>()
        .minWith(compareBy({ it.blockPos.y }, { it.blockPos.x }, { it.blockPos.z }))
    /**
     * For example, three cores give 3 * 1024 = 3072.
     */
    val capacity = CRAFTS_PER_CORE * members.count { it is CrafterCoreBlockEntity }
    val patternStorages = members.filterIsInstance<PatternStorageBlockEntity>()
    private val upgrades = members.mapNotNull { it.blockState.block as? CrafterUpgradeBlock }
    val accelerationPoints = upgrades(UpgradeType.ACCELERATION).sumOf { it.accelerationPoints }
    val parallelPoints = upgrades(UpgradeType.PARALLELISM).sumOf { it.parallelPoints }
    /**
     * Grid size is the best tier's rather than a sum: one ELITE and one ADVANCED give 7, and no
     * grid upgrade gives 3.
     */
    val gridSize = upgrades(UpgradeType.GRID_EXPANSION).maxOfOrNull { it.gridSize } ?: DEFAULT_GRID_SIZE
    /**
     * Declared last, so every field above is already set when BulkCraftingService receives this.
     */
    val craftingService = BulkCraftingService(this)

    private fun upgrades(type: UpgradeType) = upgrades.filter { it.upgradeType == type }.map { it.tier }

    companion object {
        const val CRAFTS_PER_CORE = 1024L
        const val DEFAULT_GRID_SIZE = 3

        /** Re-forms the cluster of the crafter blocks joined to pos; queued crafts stay with their core. */
        fun update(level: Level, pos: BlockPos) {
            val members = joined(level, pos)
            val old = members.mapNotNull { it.cluster }.toSet()
            old.forEach {
                it.members.forEach { member -> member.cluster = null }
                it.core.savedCraftingState = CompoundTag().apply { it.craftingService.writeToNbt(this, level) }
            }
            // Cores are checked first, so isFilledCuboid never sees an empty list.
            val formed = members.any { it is CrafterCoreBlockEntity } && isFilledCuboid(members)
            val cluster = if (formed) CrafterCluster(level, members) else null
            members.forEach { it.cluster = cluster }
            cluster?.core?.run {
                savedCraftingState?.let { cluster.craftingService.readFromNbt(it, level) }
                savedCraftingState = null
            }
            (old.map { it.core } + listOfNotNull(cluster?.core)).toSet().forEach { it.notifyPatternsChanged() }
        }

        fun removed(member: CrafterBlockEntity) {
            val level = member.level ?: return
            for (dir in Direction.entries) {
                val neighbour = level.getBlockEntity(member.blockPos.relative(dir)) as? CrafterBlockEntity ?: continue
                // The first update nulls the old cluster on every old member, this one included.
                // Later neighbours in the same piece then hold the new cluster and are skipped,
                // while those in a split-off piece still read null and get their own update.
                if (neighbour.cluster == null || neighbour.cluster === member.cluster) update(level, neighbour.blockPos)
            }
        }

        private fun joined(level: Level, start: BlockPos): List<CrafterBlockEntity> {
            val found = LinkedHashMap<BlockPos, CrafterBlockEntity>()
            val queue = ArrayDeque(listOf(start))
            while (queue.isNotEmpty()) {
                val pos = queue.removeFirst()
                if (pos in found) continue
                val member = level.getBlockEntity(pos) as? CrafterBlockEntity ?: continue
                if (member.isRemoved) continue
                found[pos] = member
                Direction.entries.forEach { queue += pos.relative(it) }
            }
            return found.values.toList()
        }

        private fun isFilledCuboid(members: List<CrafterBlockEntity>): Boolean {
            val positions = members.map { it.blockPos }
            val size = { axis: (BlockPos) -> Int -> positions.maxOf(axis) - positions.minOf(axis) + 1 }
            // Positions are unique, so the box volume equals the count only when every cell is a
            // member: a 2x2x2 of 8 passes, while an L of 3 in a 2x2x1 box fails.
            return size { it.x } * size { it.y } * size { it.z } == members.size
        }
    }
}
