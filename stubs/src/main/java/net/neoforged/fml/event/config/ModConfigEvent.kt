// Stand-in for NeoForge's config events.
package net.neoforged.fml.event.config

import net.neoforged.bus.api.Event
import net.neoforged.fml.config.ModConfig

abstract class ModConfigEvent(private val config: ModConfig) : Event() {
  fun getConfig() = config

  class Loading(config: ModConfig) : ModConfigEvent(config)
  class Reloading(config: ModConfig) : ModConfigEvent(config)
}
