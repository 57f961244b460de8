// Stand-in for Minecraft's block states.
package net.minecraft.world.level.block.state

import net.minecraft.world.level.block.Block

class BlockState(val block: Block)

abstract class BlockBehaviour {
  class Properties {
    companion object {
      fun of() = Properties()
    }
  }
}
