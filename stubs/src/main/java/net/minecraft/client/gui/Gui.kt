// Stand-in for Minecraft's GUI drawing.
package net.minecraft.client.gui

import net.minecraft.network.chat.Component
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack

/**
 * Draws nothing, since calls are only recorded and tooltip positions are dropped.
 */
class GuiGraphics {
  val drawn = mutableListOf<String>()
  val tooltips = mutableListOf<List<Component>>()

  fun blit(texture: ResourceLocation, x: Int, y: Int, u: Int, v: Int, width: Int, height: Int) { drawn += "$texture $x,$y $u,$v ${width}x$height" }
  fun renderItem(stack: ItemStack, x: Int, y: Int) { drawn += "$stack $x,$y" }
  fun renderComponentTooltip(lines: List<Component>, x: Int, y: Int) { tooltips += lines }
}
