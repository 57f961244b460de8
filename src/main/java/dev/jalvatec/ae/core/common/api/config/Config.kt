/*
 * Gathers typed config entries into one NeoForge spec, registers that spec with the mod container,
 * and refreshes every cached node from the file whenever the matching config loads or reloads.
 * node must be called before init, because init builds the spec once, and a later node is left out
 * of it.
 */
package dev.jalvatec.ae.core.common.api.config

import dev.jalvatec.ae.core.common.api.config.node.ConfigNode
import net.neoforged.bus.api.IEventBus
import net.neoforged.fml.ModContainer
import net.neoforged.fml.config.ModConfig
import net.neoforged.fml.event.config.ModConfigEvent
import net.neoforged.neoforge.common.ModConfigSpec

/** Nodes are defined before [init]; each gives its default until the config file loads. */
open class Config(val modId: String, val type: ModConfig.Type) {
    private val builder = ModConfigSpec.Builder()
    private val nodes = mutableListOf<ConfigNode<*>>()

    fun <T : Any> node(name: String, comment: String, default: T): ConfigNode<T> =
        ConfigNode(builder.comment(comment).define(name, default), default).also { nodes += it }

    fun init(bus: IEventBus, container: ModContainer) {
        container.registerConfig(type, builder.build())
        bus.addListener(ModConfigEvent.Loading::class.java) { refresh(it.getConfig()) }
        bus.addListener(ModConfigEvent.Reloading::class.java) { refresh(it.getConfig()) }
    }

    private fun refresh(config: ModConfig) {
        // The type check keeps several configs of one mod that listen on the same bus from
        // refreshing each other's nodes.
        if (config.getModId() == modId && config.getType() == type) nodes.forEach(ConfigNode<*>::refresh)
    }
}
