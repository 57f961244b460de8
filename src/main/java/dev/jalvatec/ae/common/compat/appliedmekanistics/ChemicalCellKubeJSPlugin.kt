/*
 * Exposes InfiniteChemicalCellBuilder to KubeJS scripts under that name, so scripts can reference
 * the class.
 */
package dev.jalvatec.ae.common.compat.appliedmekanistics

import dev.latvian.mods.kubejs.plugin.KubeJSPlugin
import dev.latvian.mods.kubejs.script.BindingRegistry

class ChemicalCellKubeJSPlugin : KubeJSPlugin {
    override fun registerBindings(bindings: BindingRegistry) {
        bindings.add("InfiniteChemicalCellBuilder", InfiniteChemicalCellBuilder::class.java)
    }
}
