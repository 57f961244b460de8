// Stand-in for Mekanism's chemicals.
package mekanism.api.chemical

import net.minecraft.core.Holder

/**
 * Carries no tint, attributes or other properties, unlike Mekanism's Chemical.
 */
class Chemical

class ChemicalStack(private val chemical: Holder<Chemical>, val amount: Long) {
  fun getChemical() = chemical.value()
}
