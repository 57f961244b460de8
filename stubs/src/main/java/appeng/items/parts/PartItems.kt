// Stand-in for AE2's part items.
package appeng.items.parts

import appeng.api.parts.*
import appeng.api.util.AEColor
import net.minecraft.world.item.Item
import java.util.function.Function

/**
 * partClass is unused here; AE2 stores it.
 */
open class PartItem<T : IPart>(properties: Properties, partClass: Class<T>, private val factory: Function<PartItem<T>, T>) : Item(properties), IPartItem<T> {
  override fun createPart(): T = factory.apply(this)
}

class ColoredPartItem<T : IPart>(properties: Properties, partClass: Class<T>, factory: Function<ColoredPartItem<T>, T>, val color: AEColor) :
  PartItem<T>(properties, partClass, Function { factory.apply(it as ColoredPartItem<T>) })
