// Stand-in for NeoForge's loader.
package dev.jalvatec.stubs

import appeng.api.parts.RegisterPartCapabilitiesEvent
import com.google.gson.*
import dev.emi.emi.api.*
import net.minecraft.client.Minecraft
import net.minecraft.client.gui.screens.MenuScreens
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.core.*
import net.minecraft.data.DataGenerator
import net.minecraft.locale.Language
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.*
import net.neoforged.fml.ModContainer
import net.neoforged.fml.common.Mod
import net.neoforged.fml.event.config.ModConfigEvent
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent
import net.neoforged.neoforge.client.event.*
import net.neoforged.neoforge.data.event.GatherDataEvent
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent
import net.neoforged.neoforge.network.registration.PayloadRegistrar
import net.neoforged.neoforge.registries.*
import java.nio.file.*
import java.util.concurrent.CompletableFuture

object Launcher {
  private val containers = LinkedHashMap<String, ModContainer>()

  // Arguments: client (default), server, or data=<folder> to generate data into that folder.
  @JvmStatic fun main(args: Array<String>) {
    val mode = args.firstOrNull() ?: "client"
    start(mode != "server")
    if (mode.startsWith("data=")) runData(Path.of(mode.removePrefix("data=")))
    println("Mods: ${containers.keys}")
    for (registry in Registry.ALL) registry.keySet().filter { it.namespace == "jalvatec_ae" }.takeIf { it.isNotEmpty() }?.let { println("${registry.key().location()}: $it") }
    println("Screens: ${MenuScreens.getTypes()}\nPayloads: ${PayloadRegistrar.CLIENTBOUND.keys.map { it.id() }}\nRecipes: ${Level.RECIPES.getRecipes().map { it.id() }}")
    containers.values.flatMap { it.configs }.forEach { c -> println("Config ${c.fileName}: ${c.spec.values.map { "${it.path} = ${it.get()}" }}") }
  }

  @Synchronized fun start(client: Boolean) {
    // A second call returns at once, even for the other side, so the side chosen first stays for
    // the rest of the JVM.
    if (containers.isNotEmpty()) return
    ModScan.resources("assets/", "/lang/en_us.json").values.forEach { text ->
      Language.getInstance().putAll(JsonParser.parseString(text).asJsonObject.entrySet().associate { it.key to it.value.asString })
    }
    NeoForgeRegistries.ATTACHMENT_TYPES.key()
    val dist = if (client) Dist.CLIENT else Dist.DEDICATED_SERVER
    for (type in ModScan.annotated(Mod::class.java)) {
      val mod = type.getAnnotation(Mod::class.java)
      if (dist !in mod.dist) continue
      val container = containers.getOrPut(mod.value) { ModContainer(mod.value, BusBuilder.builder().build()) }
      val constructor = type.constructors.single()
      // Only IEventBus and the container are supplied, so any other parameter type gets the
      // container where NeoForge would pass the Dist.
      constructor.newInstance(*constructor.parameterTypes.map { if (it == IEventBus::class.java) container.eventBus else container }.toTypedArray())
    }
    loadConfigs(false)
    var i = 0
    while (i < Registry.ALL.size) post(RegisterEvent(Registry.ALL[i++]))
    listOf(RegisterPartCapabilitiesEvent(), RegisterCapabilitiesEvent(), RegisterPayloadHandlersEvent()).forEach(::post)
    loadData()
    if (client) {
      val minecraft = Minecraft.getInstance()
      val level = ClientLevel()
      post(RegisterMenuScreensEvent())
      post(RegisterColorHandlersEvent.Item(minecraft.getItemColors()))
      minecraft.level = level
      minecraft.player = Player(level, "Dev")
      ModScan.annotated(EmiEntrypoint::class.java).forEach { (it.getConstructor().newInstance() as EmiPlugin).register(EmiRegistryImpl) }
    }
  }

  private fun post(event: Event) = containers.values.forEach { it.eventBus.post(event) }

  // Reads config/<modid>-<type>.toml (key = value lines) for every config, then posts its loading event.
  fun loadConfigs(reload: Boolean) = containers.values.forEach { container ->
    for (config in container.configs) {
      val file = Path.of("config", config.fileName)
      val lines = if (Files.exists(file)) Files.readAllLines(file).map { it.substringBefore('#') }.filter { '=' in it } else emptyList()
      config.spec.acceptConfig(lines.associate { it.substringBefore('=').trim() to it.substringAfter('=') })
      container.eventBus.post(if (reload) ModConfigEvent.Reloading(config) else ModConfigEvent.Loading(config))
    }
  }

  private fun loadData() {
    // Only files under data/<namespace>/recipe/ are loaded, and tags, loot tables and other data
    // files are skipped.
    Level.RECIPES.load(ModScan.resources("data/", ".json").mapNotNull { (path, text) ->
      Regex("data/([^/]+)/recipe/(.+)\\.json").matchEntire(path)?.let { ResourceLocation(it.groupValues[1], it.groupValues[2]) to JsonParser.parseString(text).asJsonObject }
    }.toMap())
  }

  fun runData(output: Path) {
    val generator = DataGenerator(output)
    post(GatherDataEvent(generator, CompletableFuture.completedFuture(RegistryAccess.EMPTY)))
    generator.run()
  }
}
