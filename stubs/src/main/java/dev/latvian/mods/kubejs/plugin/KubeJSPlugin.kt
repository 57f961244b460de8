// Stand-in for KubeJS's plugin interface.
package dev.latvian.mods.kubejs.plugin

import dev.latvian.mods.kubejs.script.BindingRegistry

interface KubeJSPlugin {
  fun registerBindings(bindings: BindingRegistry)
}
