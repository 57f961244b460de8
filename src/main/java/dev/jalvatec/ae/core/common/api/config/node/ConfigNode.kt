/*
 * Caches one spec value, so reads give the default until refresh copies in the loaded value.
 */
package dev.jalvatec.ae.core.common.api.config.node

import net.neoforged.neoforge.common.ModConfigSpec

class ConfigNode<T : Any>(private val value: ModConfigSpec.ConfigValue<T>, default: T) {
    private var current: T = default

    fun get(): T = current

    internal fun refresh() {
        current = value.get()
    }
}
