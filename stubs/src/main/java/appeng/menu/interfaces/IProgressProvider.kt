// Stand-in for AE2's progress provider.
package appeng.menu.interfaces

interface IProgressProvider {
  fun getCurrentProgress(): Int
  fun getMaxProgress(): Int
}
