// Stand-in for Minecraft's language table.
package net.minecraft.locale

/**
 * One shared table that starts empty, so every key falls back to itself until filled.
 */
class Language private constructor() {
  private val entries = HashMap<String, String>()

  fun getOrDefault(key: String) = entries[key] ?: key
  fun has(key: String) = key in entries
  fun putAll(map: Map<String, String>) = entries.putAll(map)

  companion object {
    private val INSTANCE = Language()
    fun getInstance() = INSTANCE
  }
}
