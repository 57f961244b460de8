// Stand-in for the Minecraft client.
package net.minecraft.client

import net.minecraft.client.color.item.ItemColors
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.renderer.RenderBuffers
import net.minecraft.world.entity.player.Player
import net.minecraft.world.phys.Vec3

class Minecraft private constructor() {
  var level: ClientLevel? = null
  var player: Player? = null
  private val itemColors = ItemColors()
  private val renderBuffers = RenderBuffers()

  fun getItemColors() = itemColors
  fun renderBuffers() = renderBuffers

  companion object {
    private val INSTANCE = Minecraft()
    fun getInstance() = INSTANCE
  }
}

/**
 * The position is fixed at construction, while Minecraft's Camera moves it during each frame's
 * setup.
 */
class Camera(private val position: Vec3) {
  fun getPosition() = position
}
