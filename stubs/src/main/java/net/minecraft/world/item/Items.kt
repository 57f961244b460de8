// Stand-in for Minecraft's items and item stacks.
package net.minecraft.world.item

import com.mojang.serialization.Codec
import com.mojang.serialization.codecs.RecordCodecBuilder
import net.minecraft.core.component.DataComponentType
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.nbt.CompoundTag
import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.chat.Component
import net.minecraft.network.codec.StreamCodec
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.inventory.tooltip.TooltipComponent
import net.minecraft.world.level.ItemLike
import net.minecraft.world.level.block.Block
import java.util.Optional

open class Item(properties: Properties) : ItemLike {
  internal val maxStackSize = properties.maxStackSize

  open fun appendHoverText(stack: ItemStack, context: TooltipContext, tooltipComponents: MutableList<Component>, tooltipFlag: TooltipFlag) {}
  /**
   * Always false here; Minecraft's default gives enchanted stacks the glint.
   */
  open fun isFoil(stack: ItemStack) = false
  open fun getTooltipImage(stack: ItemStack): Optional<TooltipComponent> = Optional.empty()
  override fun asItem() = this
  override fun toString() = BuiltInRegistries.ITEM.getKey(this).toString()

  open class Properties {
    internal var maxStackSize = 64
    fun stacksTo(size: Int) = apply { maxStackSize = size }
  }

  interface TooltipContext {
    companion object {
      val EMPTY = object : TooltipContext {}
    }
  }

  companion object {
    val BY_BLOCK = HashMap<Block, Item>()
  }
}

class BlockItem(private val block: Block, properties: Properties) : Item(properties) {
  init { BY_BLOCK[block] = this }

  override fun appendHoverText(stack: ItemStack, context: TooltipContext, tooltipComponents: MutableList<Component>, tooltipFlag: TooltipFlag) =
    block.appendHoverText(stack, context, tooltipComponents, tooltipFlag)
}

interface TooltipFlag {
  companion object {
    val NORMAL = object : TooltipFlag {}
  }
}

class ItemStack(item: ItemLike, private var count: Int = 1) {
  private val rawItem = item.asItem()
  internal val components = HashMap<DataComponentType<*>, Any>()

  val item get() = if (isEmpty()) Items.AIR else rawItem
  fun isEmpty() = rawItem === Items.AIR || count <= 0
  fun getCount() = if (isEmpty()) 0 else count
  fun copy() = copyWithCount(count)
  fun copyWithCount(count: Int) = ItemStack(rawItem, count).also { it.components.putAll(components) }
  fun `is`(item: Item) = this.item === item
  fun getMaxStackSize() = rawItem.maxStackSize
  fun <T> get(type: DataComponentType<out T>) = components[type] as T?
  fun <T : Any> set(type: DataComponentType<in T>, value: T) { components[type] = value }
  fun <T> getOrDefault(type: DataComponentType<out T>, defaultValue: T) = get(type) ?: defaultValue
  fun save() = CompoundTag().also {
    it.putString("id", rawItem.toString())
    it.putInt("count", count)
    it.putObject("components", HashMap(components))
  }
  override fun toString() = "$count $rawItem"

  companion object {
    @JvmField val EMPTY = ItemStack(Items.AIR, 0)
    /**
     * Only id and count go through this codec, so components are lost, unlike Minecraft's codec,
     * which also carries the component patch.
     */
    val CODEC: Codec<ItemStack> = RecordCodecBuilder.create { i ->
      i.group(BuiltInRegistries.ITEM.byNameCodec().fieldOf("id").forGetter(ItemStack::item),
        Codec.INT.optionalFieldOf("count", 1).forGetter(ItemStack::getCount)).apply(i, ::ItemStack)
    }
    /**
     * Hands a copy of the stack object through the buffer instead of writing bytes as Minecraft
     * does.
     */
    val OPTIONAL_STREAM_CODEC: StreamCodec<RegistryFriendlyByteBuf, ItemStack> = StreamCodec.of({ buf, stack -> buf.write(stack.copy()) }, { it.read() as ItemStack })

    fun isSameItemSameComponents(a: ItemStack, b: ItemStack) = a.item === b.item && a.components == b.components
    fun parseOptional(tag: CompoundTag) = BuiltInRegistries.ITEM.get(ResourceLocation.parse(tag.getString("id")))
      ?.let { ItemStack(it, tag.getInt("count")).also { s -> s.components.putAll(tag.getObject("components") as Map<DataComponentType<*>, Any>) } } ?: EMPTY
  }
}

object Items {
  val AIR = register("air")
  @JvmField val ENDER_PEARL = register("ender_pearl")
  @JvmField val REDSTONE = register("redstone")
  @JvmField val GOLD_INGOT = register("gold_ingot")
  @JvmField val IRON_INGOT = register("iron_ingot")
  @JvmField val DIAMOND = register("diamond")
  @JvmField val GLOWSTONE = register("glowstone")
  @JvmField val QUARTZ_BLOCK = register("quartz_block")
  @JvmField val COAL = register("coal")
  val STICK = register("stick")

  /**
   * Every entry, quartz_block and glowstone included, is a plain Item tied to no block, unlike
   * Minecraft, where those two are block items.
   */
  private fun register(name: String) = BuiltInRegistries.ITEM.register(ResourceLocation.parse(name), Item(Item.Properties()))
}
