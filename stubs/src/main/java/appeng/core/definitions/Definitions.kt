// Stand-in for AE2's item and block definitions.
package appeng.core.definitions

import appeng.block.AEBaseEntityBlock
import appeng.blockentity.AEBaseBlockEntity
import appeng.blockentity.networking.*
import net.minecraft.core.BlockPos
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.*
import net.minecraft.world.level.ItemLike
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.*

open class ItemDefinition<T : Item>(private val item: T) : ItemLike {
  override fun asItem() = item
  @JvmOverloads fun stack(count: Int = 1) = ItemStack(item, count)
  fun `is`(stack: ItemStack) = stack.`is`(item)
}

class BlockDefinition<T : Block>(private val block: T) : ItemDefinition<BlockItem>(BlockItem(block, Item.Properties())) {
  fun block() = block
}

object AEItems {
  @JvmField val CERTUS_QUARTZ_CRYSTAL = item("certus_quartz_crystal")
  @JvmField val CERTUS_QUARTZ_CRYSTAL_CHARGED = item("charged_certus_quartz_crystal")
  @JvmField val FLUIX_CRYSTAL = item("fluix_crystal")
  @JvmField val FLUIX_DUST = item("fluix_dust")
  @JvmField val ENDER_DUST = item("ender_dust")
  @JvmField val SKY_DUST = item("sky_dust")
  @JvmField val SILICON = item("silicon")
  @JvmField val LOGIC_PROCESSOR = item("logic_processor")
  @JvmField val ENGINEERING_PROCESSOR = item("engineering_processor")
  @JvmField val CALCULATION_PROCESSOR = item("calculation_processor")
  @JvmField val WIRELESS_BOOSTER = item("wireless_booster")
  val BLANK_PATTERN = item("blank_pattern")
  val CRAFTING_PATTERN = item("crafting_pattern")
  val PROCESSING_PATTERN = item("processing_pattern")

  /**
   * Every item here is a plain Item, while in AE2 the patterns and many others have their own item
   * classes.
   */
  private fun item(name: String) = ItemDefinition(register(name, Item(Item.Properties())))
}

object AEBlocks {
  @JvmField val SKY_STONE_BLOCK = block("sky_stone_block", Block(BlockBehaviour.Properties.of()))
  val CABLE_BUS = entity("cable_bus", ::CableBusBlockEntity)
  val WIRELESS_ACCESS_POINT = entity("wireless_access_point", ::WirelessAccessPointBlockEntity)

  private fun <T : Block> block(name: String, block: T) = BlockDefinition(BuiltInRegistries.BLOCK.register(id(name), block) as T).also { register(name, it.asItem()) }

  /**
   * Each gets a bare AEBaseEntityBlock with no tickers, while AE2 gives the cable bus and the
   * access point their own block classes.
   */
  private inline fun <reified T : AEBaseBlockEntity> entity(name: String, noinline factory: (BlockEntityType<*>, BlockPos, BlockState) -> T) =
    block(name, AEBaseEntityBlock<T>(BlockBehaviour.Properties.of())).also { def ->
      lateinit var beType: BlockEntityType<T>
      beType = BlockEntityType({ pos, state -> factory(beType, pos, state) }, setOf(def.block()))
      BuiltInRegistries.BLOCK_ENTITY_TYPE.register(id(name), beType)
      def.block().setBlockEntity(T::class.java, beType, null, null)
    }
}

private fun id(name: String) = ResourceLocation.fromNamespaceAndPath("ae2", name)
private fun <T : Item> register(name: String, item: T) = item.also { BuiltInRegistries.ITEM.register(id(name), it) }
