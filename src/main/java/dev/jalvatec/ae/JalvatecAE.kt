/*
 * Holds the mod's namespace and builds resource locations under it.
 */
package dev.jalvatec.ae

import net.minecraft.resources.ResourceLocation

object JalvatecAE {
    const val MOD_ID = "jalvatec_ae"

    fun rl(path: String): ResourceLocation = ResourceLocation.fromNamespaceAndPath(MOD_ID, path)
}
