// Stand-in for EMI's plugin interface and its annotation.
package dev.emi.emi.api

@Target(AnnotationTarget.CLASS)
annotation class EmiEntrypoint

interface EmiPlugin {
  fun register(registry: EmiRegistry)
}
