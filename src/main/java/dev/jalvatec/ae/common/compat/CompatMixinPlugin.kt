/*
 * This mixin config plugin skips compatibility mixins when their target mod is absent. A mixin in
 * a draconicevolution package needs the mod with that id. A mixin whose simple name starts with
 * Adv needs advanced_ae. All other mixins apply, and the remaining hooks do nothing.
 */
package dev.jalvatec.ae.common.compat

import net.neoforged.fml.ModList
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.mixin.extensibility.*

class CompatMixinPlugin : IMixinConfigPlugin {
    // The package check comes first, so an Adv-named class inside a draconicevolution package
    // depends only on that mod.
    override fun shouldApplyMixin(targetClassName: String, mixinClassName: String) = when {
        ".draconicevolution." in mixinClassName -> ModList.get().isLoaded("draconicevolution")
        mixinClassName.substringAfterLast('.').startsWith("Adv") -> ModList.get().isLoaded("advanced_ae")
        else -> true
    }

    override fun onLoad(mixinPackage: String) {}
    override fun getRefMapperConfig(): String? = null
    override fun acceptTargets(myTargets: MutableSet<String>, otherTargets: MutableSet<String>) {}
    override fun getMixins(): List<String>? = null
    override fun preApply(targetClassName: String, targetClass: ClassNode, mixinClassName: String, mixinInfo: IMixinInfo) {}
    override fun postApply(targetClassName: String, targetClass: ClassNode, mixinClassName: String, mixinInfo: IMixinInfo) {}
}
