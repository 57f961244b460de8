// Stand-in for AE2's config inventories (their slots are left out while issue 12 is open).
package appeng.util

class ConfigInventory {
  companion object {
    fun emptyTypes() = ConfigInventory()
  }
}
