// Stand-in for NeoForge's registration event and registries.
package net.neoforged.neoforge.registries

import net.minecraft.core.Registry
import net.minecraft.resources.*
import net.neoforged.bus.api.Event
import net.neoforged.neoforge.attachment.AttachmentType
import java.util.function.Supplier

class RegisterEvent(private val registry: Registry<*>) : Event() {
  fun getRegistryKey() = registry.key()

  fun <T> register(key: ResourceKey<out Registry<T>>, name: ResourceLocation, valueSupplier: Supplier<T>) {
    if (key == registry.key()) (registry as Registry<T>).register(name, valueSupplier.get())
  }
}

object NeoForgeRegistries {
  object Keys {
    @JvmField val ATTACHMENT_TYPES = ResourceKey.createRegistryKey<AttachmentType<*>>(ResourceLocation.parse("neoforge:attachment_types"))
  }

  val ATTACHMENT_TYPES = Registry(Keys.ATTACHMENT_TYPES)
}
