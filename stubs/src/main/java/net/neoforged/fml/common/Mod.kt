// Stand-in for NeoForge's @Mod annotation.
package net.neoforged.fml.common

import net.neoforged.api.distmarker.Dist

@Target(AnnotationTarget.CLASS)
annotation class Mod(val value: String, val dist: Array<Dist> = [Dist.CLIENT, Dist.DEDICATED_SERVER])
