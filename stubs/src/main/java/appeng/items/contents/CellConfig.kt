// Stand-in for AE2's cell config.
package appeng.items.contents

import appeng.api.stacks.AEKeyType
import appeng.util.ConfigInventory
import net.minecraft.world.item.ItemStack

object CellConfig {
  /**
   * Ignores both arguments and gives a fresh empty config, unlike AE2, which keeps the config on
   * the stack.
   */
  @JvmStatic fun create(types: Set<AEKeyType>, stack: ItemStack) = ConfigInventory()
}
