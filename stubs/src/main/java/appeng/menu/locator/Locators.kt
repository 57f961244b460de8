// Stand-in for AE2's menu locators.
package appeng.menu.locator

import net.minecraft.world.level.block.entity.BlockEntity

class MenuLocator(private val host: Any) {
  fun <T> locate(hostInterface: Class<T>) = host.takeIf(hostInterface::isInstance)?.let(hostInterface::cast)
}

object MenuLocators {
  /**
   * Holds the block entity itself, unlike AE2, whose locator keeps only its position.
   */
  @JvmStatic fun forBlockEntity(blockEntity: BlockEntity) = MenuLocator(blockEntity)
}
