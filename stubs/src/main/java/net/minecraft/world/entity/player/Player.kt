// Stand-in for Minecraft's players.
package net.minecraft.world.entity.player

import net.minecraft.core.BlockPos
import net.minecraft.world.inventory.*
import net.minecraft.world.level.Level
import java.util.OptionalInt

open class Player(private val level: Level, name: String) {
  private val inventory = Inventory(this)
  private var nextMenuId = 0
  var containerMenu: AbstractContainerMenu? = null
  var position = BlockPos(0, 0, 0)

  init { level.players() += this }

  fun level() = level
  fun getInventory() = inventory
  /**
   * Ids count up without the 1 to 100 cycle that Minecraft's server player uses.
   */
  fun openMenu(constructor: MenuConstructor) = constructor.createMenu(++nextMenuId, inventory, this)
    ?.let { containerMenu = it; OptionalInt.of(nextMenuId) } ?: OptionalInt.empty()
}

// A player's items are not held here.
class Inventory(val player: Player)
