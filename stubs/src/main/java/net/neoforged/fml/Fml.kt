// Stand-in for NeoForge's mod container and list.
package net.neoforged.fml

import net.neoforged.bus.api.IEventBus
import net.neoforged.fml.config.ModConfig
import net.neoforged.neoforge.common.ModConfigSpec

class ModContainer(private val modId: String, val eventBus: IEventBus) {
  val configs = mutableListOf<ModConfig>()

  fun registerConfig(type: ModConfig.Type, spec: ModConfigSpec) { configs += ModConfig(type, spec, modId) }
}

class ModList private constructor(private val ids: Set<String>) {
  fun isLoaded(modId: String) = modId in ids

  companion object {
    private val INSTANCE by lazy {
      // Ids are read from each neoforge.mods.toml on the system class path.
      ModList(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml").toList().flatMap { url ->
        url.readText().split("[[").filter { it.startsWith("mods]]") }.mapNotNull { Regex("modId\\s*=\\s*\"([^\"]+)\"").find(it)?.groupValues?.get(1) }
      }.toSet())
    }
    @JvmStatic fun get() = INSTANCE
  }
}
