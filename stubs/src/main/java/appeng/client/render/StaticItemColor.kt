// Stand-in for AE2's fixed item colour.
package appeng.client.render

import appeng.api.util.AEColor
import net.minecraft.client.color.item.ItemColor
import net.minecraft.world.item.ItemStack

class StaticItemColor(private val color: AEColor) : ItemColor {
  /**
   * Ignores tintIndex; AE2 reads it.
   */
  override fun getColor(stack: ItemStack, tintIndex: Int) = color.mediumVariant
}
