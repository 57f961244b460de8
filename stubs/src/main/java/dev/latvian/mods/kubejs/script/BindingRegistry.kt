// Stand-in for KubeJS's script bindings.
package dev.latvian.mods.kubejs.script

class BindingRegistry {
  private val bindings = HashMap<String, Any>()

  fun add(name: String, value: Any) { bindings[name] = value }
}
