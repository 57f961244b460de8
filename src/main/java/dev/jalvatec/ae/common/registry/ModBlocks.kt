/*
 * Declares every block with a plain block item through the shared Registrate, each property
 * registering one block when the object first loads. Crafter structure parts share one block
 * class, told apart by role. Upgrades are generated for every type and tier, and the three
 * crafting tables differ only in the menu constructor they are given.
 */
package dev.jalvatec.ae.common.registry

import com.tterrag.registrate.util.entry.BlockEntry
import com.tterrag.registrate.util.nullness.NonNullFunction
import dev.jalvatec.ae.common.block.*
import dev.jalvatec.ae.common.block.massive.*
import dev.jalvatec.ae.common.block.wireless.*
import dev.jalvatec.ae.common.blockentity.massive.CrafterBlockEntity
import dev.jalvatec.ae.common.logic.crafter.*
import dev.jalvatec.ae.common.menu.*
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockBehaviour

object ModBlocks {
    val ADVANCED_INSCRIBER = block("advanced_inscriber", ::AdvancedInscriberBlock)
    val CHARGER = block("charger", ::ChargerBlock)
    val FLUIX_AGGREGATOR = block("fluix_aggregator", ::FluixAggregatorBlock)
    val BASIC_WIRELESS_CONNECTOR = block("basic_wireless_connector", ::BasicWirelessConnectorBlock)
    val ADVANCED_WIRELESS_CONNECTOR = block("advanced_wireless_connector", ::AdvancedWirelessConnectorBlock)
    val ELITE_WIRELESS_CONNECTOR = block("elite_wireless_connector", ::EliteWirelessConnectorBlock)
    val ULTIMATE_WIRELESS_CONNECTOR = block("ultimate_wireless_connector", ::UltimateWirelessConnectorBlock)
    val MASSIVE_CRAFTER_FRAME = crafter("massive_crafter_frame", CrafterBlockRole.FRAME)
    val MASSIVE_CRAFTER_GLASS = crafter("massive_crafter_glass", CrafterBlockRole.GLASS)
    val MASSIVE_CRAFTER_FILLER = crafter("massive_crafter_filler", CrafterBlockRole.FILLER)
    val MASSIVE_CRAFTER_CORE = block("massive_crafter_core", ::CrafterCoreBlock)
    val MASSIVE_CRAFTER_PATTERN_STORAGE = block("massive_crafter_pattern_storage", ::PatternStorageBlock)

    /**
     * Three types times three tiers give nine blocks, keyed by the pair and named by both ids, for
     * example massive_crafter_acceleration_advanced.
     */
    val MASSIVE_CRAFTER_UPGRADES = UpgradeType.entries.flatMap { type ->
        UpgradeTier.entries.map { tier -> (type to tier) to block("massive_crafter_${type.id}_${tier.id}") { CrafterUpgradeBlock(it, type, tier) } }
    }.toMap()

    /**
     * The table block gets the menu constructor, so each table opens a menu of its own size.
     */
    val ADVANCED_CRAFTING_TABLE = block("advanced_crafting_table") { ExtendedCraftingTableBlock(it, ::AdvancedCraftingTableMenu) }
    val ELITE_CRAFTING_TABLE = block("elite_crafting_table") { ExtendedCraftingTableBlock(it, ::EliteCraftingTableMenu) }
    val PERFECT_CRAFTING_TABLE = block("perfect_crafting_table") { ExtendedCraftingTableBlock(it, ::PerfectCraftingTableMenu) }

    private fun crafter(name: String, role: CrafterBlockRole) = block(name) { CrafterBlock<CrafterBlockEntity>(it, role) }

    /**
     * simpleItem gives each block a matching block item before registering.
     */
    private fun <T : Block> block(name: String, factory: NonNullFunction<BlockBehaviour.Properties, T>): BlockEntry<T> =
        ModRegistry.REGISTRATE.block(name, factory).simpleItem().register()
}
