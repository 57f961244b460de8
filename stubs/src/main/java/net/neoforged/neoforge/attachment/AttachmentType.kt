// Stand-in for NeoForge's data attachments (nothing holds one: fusion autocrafting is not written yet).
package net.neoforged.neoforge.attachment

import com.mojang.serialization.Codec
import java.util.function.*

class AttachmentType<T> private constructor() {
  class Builder<T> {
    fun serialize(codec: Codec<T>, shouldSerialize: Predicate<T>) = this
    fun build() = AttachmentType<T>()
  }

  companion object {
    @JvmStatic fun <T> builder(default: Supplier<T>) = Builder<T>()
  }
}
