// Stand-in for Minecraft's resource locations and keys.
package net.minecraft.resources

import net.minecraft.core.Registry

data class ResourceLocation(val namespace: String, val path: String) : Comparable<ResourceLocation> {
  override fun toString() = "$namespace:$path"
  /**
   * Orders by the whole "namespace:path" text, namespace first, unlike Minecraft, which compares
   * paths first.
   */
  override fun compareTo(other: ResourceLocation) = toString().compareTo(other.toString())

  companion object {
    fun fromNamespaceAndPath(namespace: String, path: String) = ResourceLocation(namespace, path)
    fun parse(id: String) =
      if (':' in id) ResourceLocation(id.substringBefore(':'), id.substringAfter(':')) else ResourceLocation("minecraft", id)
  }
}

data class ResourceKey<T>(val registryName: ResourceLocation, private val location: ResourceLocation) {
  fun location() = location

  companion object {
    @JvmStatic fun <T> create(registry: ResourceKey<out Registry<T>>, location: ResourceLocation) =
      ResourceKey<T>(registry.location, location)
    fun <T> createRegistryKey(location: ResourceLocation) =
      ResourceKey<Registry<T>>(ResourceLocation.parse("root"), location)
  }
}
