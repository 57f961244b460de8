// Stand-in for NeoForge's event bus and config spec.
package net.neoforged.neoforge.common

import net.neoforged.bus.api.*

object NeoForge {
  val EVENT_BUS = BusBuilder.builder().build()
}

class ModConfigSpec private constructor(val values: List<ConfigValue<*>>) {
  // Takes the values read from the config file; keys it lacks fall back to their defaults.
  fun acceptConfig(config: Map<String, String>) = values.forEach { it.load(config[it.path]) }

  class Builder {
    private val values = mutableListOf<ConfigValue<*>>()

    fun comment(comment: String) = apply {}
    fun <T : Any> define(path: String, defaultValue: T) = ConfigValue(path, defaultValue).also { values += it }
    fun build() = ModConfigSpec(values)
  }

  class ConfigValue<T : Any>(val path: String, private val default: T) {
    private var value = default

    fun get() = value

    internal fun load(raw: String?) {
      value = (raw?.trim()?.toInt() ?: default) as T
    }
  }
}
