/*
 * Runs crafts for a crafter cluster as queued jobs. pushCrafts checks canAccept, then queues the
 * pattern's outputs plus any container items, multiplied by the count, with the current delay as
 * the job's timer. On each grid tick, the first 1 + parallelPoints jobs count down, and a finished
 * job inserts whatever storage takes. A job leaves the queue only when its timer has run out and
 * all its outputs are delivered. Jobs are written to and read from NBT, and each pattern is
 * decoded again from its stored definition.
 */
package dev.jalvatec.ae.common.logic.crafter

import appeng.api.config.Actionable
import appeng.api.crafting.*
import appeng.api.networking.IGridNode
import appeng.api.networking.security.IActionSource
import appeng.api.networking.ticking.*
import appeng.api.stacks.*
import appeng.crafting.pattern.AEProcessingPattern
import kotlin.math.*
import net.minecraft.nbt.*
import net.minecraft.world.level.Level

/** A batch of crafts finishes after the delay, as many at once as parallelism allows; outputs wait while storage is full. */
class BulkCraftingService(private val cluster: CrafterCluster) {
    /**
     * count is the number of crafts in the batch; outputs holds what is still to deliver, already
     * multiplied by count.
     */
    private class Job(val pattern: IPatternDetails, val count: Long, var ticksLeft: Int, val outputs: KeyCounter)

    private val jobs = mutableListOf<Job>()

    val delay
        get() = max(1, BASE_DELAY - cluster.accelerationPoints)

    /**
     * Decodes each stored pattern item, keeps those within the cluster's grid size and drops
     * duplicates.
     */
    fun getAvailablePatterns(): List<IPatternDetails> = cluster.patternStorages.asSequence()
        .flatMap { it.getExposedInventory() }
        .mapNotNull { PatternDetailsHelper.decodePattern(it, cluster.level) }
        .filter(::fits)
        .distinct().toList()

    // A pattern is held when its encoded item is in a storage; nothing needs decoding for that.
    fun canAccept(pattern: IPatternDetails): Long {
        val held = cluster.patternStorages.any { storage -> storage.getExposedInventory().any { AEItemKey.of(it) == pattern.getDefinition() } }
        // Room is capacity minus the crafts already queued, floored at 0; capacity 64 with jobs of
        // 10 and 20 leaves 34.
        return if (held && fits(pattern)) max(0L, cluster.capacity - jobs.sumOf { it.count }) else 0L
    }

    private fun fits(pattern: IPatternDetails) = gridSize(pattern) <= cluster.gridSize

    /**
     * A single craft with no container items.
     */
    fun pushPattern(pattern: IPatternDetails, inputHolder: Array<KeyCounter>) = pushCrafts(pattern, inputHolder, 1, KeyCounter())

    fun pushCrafts(pattern: IPatternDetails, inputs: Array<KeyCounter>, count: Long, containerItemsPerCraft: KeyCounter): Boolean {
        // Accepts the whole batch or none of it.
        if (count <= 0 || canAccept(pattern) < count) return false
        val outputs = KeyCounter()
        pattern.getOutputs().forEach { outputs.add(it.what(), it.amount() * count) }
        containerItemsPerCraft.forEach { outputs.add(it.key, it.value * count) }
        // The delay is fixed at queue time, so later acceleration changes do not shorten jobs
        // already queued.
        jobs += Job(pattern, count, delay, outputs)
        return true
    }

    fun isBusy() = jobs.isNotEmpty()
    /**
     * Runs every tick and starts asleep when no job is queued.
     */
    fun getTickingRequest(node: IGridNode) = TickingRequest(1, 1, jobs.isEmpty())

    fun tickingRequest(node: IGridNode, ticksSinceLastCall: Int): TickRateModulation {
        val storage = node.getGrid().getStorageService().getInventory()
        // Only the head of the queue runs; with 2 parallel points, jobs 0 to 2 count down while
        // later ones wait.
        for (job in jobs.take(1 + cluster.parallelPoints)) {
            // Subtracts the real elapsed ticks, so a late call still finishes on time.
            job.ticksLeft -= ticksSinceLastCall
            if (job.ticksLeft > 0) continue
            // Copied into a list first, so removals do not happen on the counter being iterated.
            for ((key, amount) in job.outputs.map { it.key to it.value }) {
                // Removes only what storage accepted; the rest stays for the next tick.
                job.outputs.remove(key, storage.insert(key, amount, Actionable.MODULATE, IActionSource.ofMachine(cluster.core)))
            }
        }
        // A job with outputs left keeps its place at the head and retries every tick.
        jobs.removeIf { it.ticksLeft <= 0 && it.outputs.isEmpty() }
        // URGENT keeps ticking while jobs remain; SLEEP is returned once the queue is empty.
        return if (jobs.isEmpty()) TickRateModulation.SLEEP else TickRateModulation.URGENT
    }

    fun writeToNbt(tag: CompoundTag, level: Level) {
        val registries = level.registryAccess()
        tag.put("jobs", jobs.mapTo(ListTag()) { job ->
            CompoundTag().apply {
                // Only the pattern's item key is saved, and loading decodes it again.
                put("pattern", job.pattern.getDefinition().toTagGeneric(registries))
                putLong("count", job.count)
                putInt("ticksLeft", job.ticksLeft)
                // Each output key's tag gets its amount added under "amount".
                put("outputs", job.outputs.mapTo(ListTag()) { (key, amount) -> key.toTagGeneric(registries).apply { putLong("amount", amount) } })
            }
        })
    }

    fun readFromNbt(tag: CompoundTag, level: Level) {
        val registries = level.registryAccess()
        // Replaces any queued jobs with the saved ones.
        jobs.clear()
        val list = tag.getList("jobs", Tag.TAG_COMPOUND)
        for (i in list.indices) {
            val data = list.getCompound(i)
            // An entry whose pattern no longer reads as an item key or decodes is dropped.
            val definition = AEKey.fromTagGeneric(registries, data.getCompound("pattern")) as? AEItemKey ?: continue
            val pattern = PatternDetailsHelper.decodePattern(definition, level) ?: continue
            val outputs = KeyCounter()
            val saved = data.getList("outputs", Tag.TAG_COMPOUND)
            // Outputs whose key cannot be read are skipped, so only those are lost.
            for (j in saved.indices) saved.getCompound(j).let { o -> AEKey.fromTagGeneric(registries, o)?.let { outputs.add(it, o.getLong("amount")) } }
            jobs += Job(pattern, data.getLong("count"), data.getInt("ticksLeft"), outputs)
        }
    }

    companion object {
        const val BASE_DELAY = 20

        /** The side of the square spanned by a processing pattern's filled slots; 3 for other patterns. */
        fun gridSize(pattern: IPatternDetails): Int {
            // Non-processing patterns use the cluster's default grid size.
            if (pattern !is AEProcessingPattern) return CrafterCluster.DEFAULT_GRID_SIZE
            val sparse = pattern.getSparseInputs()
            // Sparse inputs are treated as a square laid out row by row: 9 slots give width 3, and
            // 10 give width 4.
            val width = max(1, ceil(sqrt(sparse.size.toDouble())).toInt())
            val filled = sparse.indices.filter { sparse[it] != null }
            // A processing pattern with no filled slot needs no grid at all.
            if (filled.isEmpty()) return 0
            val rows = filled.map { it / width }
            val cols = filled.map { it % width }
            // Example: width 3 with slots 0 and 5 filled spans rows 0 to 1 and columns 0 to 2, so
            // the side is 3.
            return max(rows.max() - rows.min(), cols.max() - cols.min()) + 1
        }
    }
}
