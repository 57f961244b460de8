// Stand-in for EMI's widget holder.
package dev.emi.emi.api.widget

import dev.emi.emi.api.stack.EmiIngredient

class WidgetHolder {
  val slots = mutableListOf<Triple<EmiIngredient, Int, Int>>()

  /**
   * Returns nothing, whereas EMI's addSlot returns a SlotWidget for further setup.
   */
  fun addSlot(ingredient: EmiIngredient, x: Int, y: Int) { slots += Triple(ingredient, x, y) }
}
