/*
 * Declares items through the shared Registrate: a cable item for every cable tier and AE color,
 * plain ingredient items, the dimension card, and the pattern encoding terminal part item.
 */
package dev.jalvatec.ae.common.registry

import appeng.api.util.AEColor
import appeng.items.parts.*
import com.tterrag.registrate.util.entry.ItemEntry
import com.tterrag.registrate.util.nullness.NonNullFunction
import dev.jalvatec.ae.common.block.cable.*
import dev.jalvatec.ae.common.block.terminal.ExtendedPatternEncodingTerminalPart
import dev.jalvatec.ae.common.item.wireless.DimensionCardItem
import net.minecraft.world.item.Item

object ModItems {
    /**
     * Declared first, so all cables register before the other items. Names join the tier id and
     * the lowercase color name before _cable.
     */
    private val CABLES = CableTier.getEntries().associateWith { tier ->
        AEColor.entries.associateWith { color ->
            item("${tier.id}_${color.name.lowercase()}_cable") {
                ColoredPartItem(it, TieredCablePart::class.java, { item -> TieredCablePart(item, tier) }, color)
            }
        }
    }

    /**
     * Every tier and color pair is built above, so getValue finds an entry for any enum pair.
     */
    fun cable(tier: CableTier, color: AEColor): ItemEntry<ColoredPartItem<TieredCablePart>> = CABLES.getValue(tier).getValue(color)

    val INFINITY_CARD = item("infinity_card", ::Item)
    val DIMENSION_CARD = item("dimension_card", ::DimensionCardItem)
    val PARALLEL_PROCESSOR = item("parallel_processor", ::Item)
    val TRANSCENDENTAL_CRYSTAL = item("transcendental_crystal", ::Item)
    val FLUIX_STEEL = item("fluix_steel", ::Item)
    val FLUIX_STEEL_DUST = item("fluix_steel_dust", ::Item)

    val EXTENDED_PATTERN_TERMINAL = item("extended_pattern_encoding_terminal") {
        PartItem(it, ExtendedPatternEncodingTerminalPart::class.java) { item -> ExtendedPatternEncodingTerminalPart(item) }
    }

    private fun <T : Item> item(name: String, factory: NonNullFunction<Item.Properties, T>): ItemEntry<T> =
        ModRegistry.REGISTRATE.item(name, factory).register()
}
