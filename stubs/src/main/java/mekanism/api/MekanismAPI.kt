// Stand-in for Mekanism's chemical registry.
package mekanism.api

import mekanism.api.chemical.Chemical
import net.minecraft.core.Registry
import net.minecraft.resources.*

object MekanismAPI {
  @JvmField val CHEMICAL_REGISTRY_NAME = ResourceKey.createRegistryKey<Chemical>(ResourceLocation.parse("mekanism:chemical"))
  // Holds only hydrogen and oxygen, while Mekanism registers many more chemicals.
  @JvmField val CHEMICAL_REGISTRY = Registry(CHEMICAL_REGISTRY_NAME).also { registry ->
    listOf("hydrogen", "oxygen").forEach { registry.register(ResourceLocation.fromNamespaceAndPath("mekanism", it), Chemical()) }
  }
}
