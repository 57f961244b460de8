/*
 * Holds the translation keys for the mod's tooltips, each built by adding a short name to the
 * tooltip prefix. Entry turns a key into a translatable chat component, either bare or with format
 * arguments. The property builds a fresh component on every read, so a caller may style its copy
 * without affecting others.
 */
package dev.jalvatec.ae.common

import net.minecraft.network.chat.*

object Language {
    val tooltipCrafterCoreCrafts = tooltip("crafter.core.crafts")
    val tooltipCrafterCoreDescription = tooltip("crafter.core.description")
    val tooltipCrafterAcceleratorDelay = tooltip("crafter.accelerator.delay")
    val tooltipCrafterAcceleratorDescription = tooltip("crafter.accelerator.description")
    val tooltipCrafterTickSingularNominative = tooltip("crafter.tick.singular_nominative")
    val tooltipCrafterTickSingularGenitive = tooltip("crafter.tick.singular_genitive")
    val tooltipCrafterTickPluralGenitive = tooltip("crafter.tick.plural_genitive")
    val tooltipCrafterParallelizerPatterns = tooltip("crafter.parallelizer.patterns")
    val tooltipCrafterParallelizerDescription = tooltip("crafter.parallelizer.description")
    val tooltipCrafterExpanderGrid = tooltip("crafter.expander.grid")
    val tooltipCrafterExpanderDescription = tooltip("crafter.expander.description")
    val tooltipCrafterPatternSlots = tooltip("crafter.pattern.slots")
    val tooltipCrafterPatternDescription = tooltip("crafter.pattern.description")
    val tooltipDimensionCard = tooltip("dimension_card")

    class Entry(val key: String) {
        val translatable: MutableComponent
            get() = Component.translatable(key)

        // Spreads the arguments into the translation's format slots in order.
        fun translatable(vararg args: Any): MutableComponent = Component.translatable(key, *args)
    }
}

/**
 * Example: "dimension_card" becomes "tooltip.jalvatec_ae.dimension_card". The Language fields call
 * this while the object initialises.
 */
private fun tooltip(name: String) = Language.Entry("tooltip.jalvatec_ae.$name")
