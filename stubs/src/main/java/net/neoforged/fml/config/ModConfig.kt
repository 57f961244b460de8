// Stand-in for NeoForge's mod config.
package net.neoforged.fml.config

import net.neoforged.neoforge.common.ModConfigSpec

class ModConfig(private val type: Type, val spec: ModConfigSpec, private val modId: String) {
  val fileName get() = "$modId-${type.name.lowercase()}.toml"

  fun getType() = type
  fun getModId() = modId

  /**
   * Only COMMON exists, not CLIENT or SERVER.
   */
  enum class Type { COMMON }
}
