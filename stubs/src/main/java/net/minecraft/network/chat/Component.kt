// Stand-in for Minecraft's text components.
package net.minecraft.network.chat

import net.minecraft.ChatFormatting
import net.minecraft.locale.Language

interface Component {
  fun getString(): String
  fun copy(): MutableComponent

  companion object {
    @JvmStatic fun literal(text: String) = MutableComponent(text, null, emptyArray())
    @JvmStatic fun translatable(key: String, vararg args: Any) = MutableComponent(null, key, args)
    @JvmStatic fun empty() = literal("")
  }
}

class MutableComponent(private val text: String?, private val key: String?, private val args: Array<out Any>) : Component {
  val formats = LinkedHashSet<ChatFormatting>()

  fun withStyle(vararg formats: ChatFormatting) = apply { this.formats += formats }
  override fun copy() = MutableComponent(text, key, args).also { it.formats += formats }
  /**
   * Arguments go through String.format, so any Java specifier in a translation is applied, unlike
   * Minecraft, which accepts only %s and %n$s.
   */
  override fun getString() = text ?: Language.getInstance().getOrDefault(key!!).format(*args.map { if (it is Component) it.getString() else it }.toTypedArray())
}
