// Stand-in for AE2's action sources.
package appeng.api.networking.security

interface IActionSource {
  companion object {
    private val EMPTY = object : IActionSource {}
    fun empty() = EMPTY
    fun ofMachine(machine: Any) = object : IActionSource {}
  }
}
