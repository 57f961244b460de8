// Stand-in for AE2's keys, stacks and key counters.
package appeng.api.stacks

import net.minecraft.core.HolderLookup
import net.minecraft.core.component.DataComponentType
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.nbt.CompoundTag
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.*
import net.minecraft.world.level.ItemLike

abstract class AEKey {
  abstract fun getType(): AEKeyType
  abstract fun getId(): ResourceLocation
  fun toTagGeneric(registries: HolderLookup.Provider) = CompoundTag().also { it.putObject("key", this) }

  companion object {
    fun fromTagGeneric(registries: HolderLookup.Provider, tag: CompoundTag) = tag.getObject("key") as AEKey?
  }
}

open class AEKeyType(private val id: ResourceLocation) {
  override fun toString() = id.toString()
}

class AEItemKey private constructor(private val item: Item, private val components: Map<DataComponentType<*>, Any>) : AEKey() {
  fun `is`(item: ItemLike) = this.item === item.asItem()
  fun <T> get(type: DataComponentType<T>) = components[type] as T?
  override fun getType() = TYPE
  override fun getId() = BuiltInRegistries.ITEM.getKey(item)!!
  override fun equals(other: Any?) = other is AEItemKey && other.item === item && other.components == components
  override fun hashCode() = item.hashCode() * 31 + components.hashCode()

  companion object {
    val TYPE = AEKeyType(ResourceLocation.parse("ae2:i"))
    @JvmStatic fun of(stack: ItemStack) = if (stack.isEmpty()) null else AEItemKey(stack.item, HashMap(stack.components))
    @JvmStatic fun of(item: ItemLike) = AEItemKey(item.asItem(), emptyMap())
  }
}

data class GenericStack(val what: AEKey, val amount: Long) {
  fun what() = what
  fun amount() = amount
}

class KeyCounter : Iterable<MutableMap.MutableEntry<AEKey, Long>> {
  private val map = LinkedHashMap<AEKey, Long>()

  /**
   * Drops a key once its total reaches zero, while AE2's KeyCounter keeps such entries until
   * removeZeros is called.
   */
  fun add(key: AEKey, amount: Long) { if (map.merge(key, amount, Long::plus) == 0L) map.remove(key) }
  fun remove(key: AEKey, amount: Long) = add(key, -amount)
  fun get(key: AEKey) = map[key] ?: 0L
  fun addAll(other: KeyCounter) = other.forEach { add(it.key, it.value) }
  fun isEmpty() = map.isEmpty()
  override fun iterator() = map.entries.iterator()
}
