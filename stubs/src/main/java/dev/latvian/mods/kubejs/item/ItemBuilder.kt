// Stand-in for KubeJS's item builder.
package dev.latvian.mods.kubejs.item

import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.Item

abstract class ItemBuilder(id: ResourceLocation) {
  /**
   * Returns blank properties, while KubeJS's builder fills in the stack size, durability and other
   * settings chosen on it.
   */
  fun createItemProperties() = Item.Properties()
  abstract fun createObject(): Item
}
