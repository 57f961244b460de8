// Stand-in for Minecraft's utilities.
package net.minecraft.util

import java.util.Random

object FastColor {
  object ARGB32 {
    fun opaque(color: Int) = color or 0xFF000000.toInt()
  }
}

class RandomSource private constructor(private val random: Random) {
  fun nextLong() = random.nextLong()

  companion object {
    // Wraps java.util.Random, unlike Minecraft's create(), which gives its own seeded generator.
    @JvmStatic fun create() = RandomSource(Random())
  }
}
