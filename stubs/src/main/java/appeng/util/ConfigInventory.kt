// Stand-in for AE2's config inventories (their slots are left out: the chemical cells are not written yet).
package appeng.util

class ConfigInventory {
  companion object {
    fun emptyTypes() = ConfigInventory()
  }
}
