// Stand-in for Minecraft's positions, holders and registries.
package net.minecraft.core

import com.mojang.serialization.Codec
import java.util.Optional
import net.minecraft.resources.*

data class BlockPos(val x: Int, val y: Int, val z: Int) {
  fun relative(direction: Direction) = BlockPos(x + direction.stepX, y + direction.stepY, z + direction.stepZ)
  fun distSqr(other: BlockPos) = listOf(x - other.x, y - other.y, z - other.z).sumOf { it.toDouble() * it }
}

enum class Direction(val stepX: Int, val stepY: Int, val stepZ: Int) {
  DOWN(0, -1, 0), UP(0, 1, 0), NORTH(0, 0, -1), SOUTH(0, 0, 1), WEST(-1, 0, 0), EAST(1, 0, 0);

  fun getOpposite() = entries[ordinal xor 1]

  companion object {
    /**
     * An unknown name makes valueOf throw, where Minecraft's codec gives an error result.
     */
    val CODEC: Codec<Direction> = Codec.STRING.xmap({ valueOf(it.uppercase()) }, { it.name.lowercase() })
  }
}

interface Holder<T> {
  fun value(): T

  class Reference<T>(private val value: T) : Holder<T> {
    override fun value() = value
  }
}

interface HolderLookup {
  interface Provider
}

interface RegistryAccess : HolderLookup.Provider {
  companion object {
    val EMPTY = object : RegistryAccess {}
  }
}

open class Registry<T>(private val key: ResourceKey<out Registry<T>>) {
  private val byId = LinkedHashMap<ResourceLocation, T>()
  private val ids = HashMap<T, ResourceLocation>()

  init { ALL += this }

  fun key() = key
  fun register(id: ResourceLocation, value: T) = value.also {
    check(id !in byId) { "$id is already registered in ${key.location()}" }
    byId[id] = it
    ids[it] = id
  }
  fun get(id: ResourceLocation?): T? = byId[id]
  fun getKey(value: T): ResourceLocation? = ids[value]
  fun keySet(): Set<ResourceLocation> = byId.keys
  fun getHolder(key: ResourceKey<T>): Optional<Holder.Reference<T>> =
    Optional.ofNullable(byId[key.location()]).map { Holder.Reference(it) }
  /**
   * An unknown id throws from decode instead of giving the error result Minecraft's codec returns.
   */
  fun byNameCodec(): Codec<T> =
    Codec.STRING.xmap({ get(ResourceLocation.parse(it)) ?: throw IllegalArgumentException("Unknown id $it") }, { getKey(it).toString() })

  companion object {
    val ALL = mutableListOf<Registry<*>>()
    fun <R> byKey(key: ResourceKey<out Registry<R>>) = ALL.first { it.key == key } as Registry<R>
  }
}
