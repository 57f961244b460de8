// Stand-in for Minecraft's data components.
package net.minecraft.core.component

class DataComponentType<T> private constructor() {
  class Builder<T> {
    fun build() = DataComponentType<T>()
  }

  companion object {
    fun <T> builder() = Builder<T>()
  }
}

class DataComponentMap(private val map: Map<DataComponentType<*>, Any>) {
  fun <T> get(type: DataComponentType<out T>) = map[type] as T?

  class Builder {
    private val map = HashMap<DataComponentType<*>, Any>()
    fun <T : Any> set(type: DataComponentType<T>, value: T) = apply { map[type] = value }
    // Hands over the builder's own map, so later set calls change maps already built, whereas
    // Minecraft copies it.
    fun build() = DataComponentMap(map)
  }

  companion object {
    fun builder() = Builder()
  }
}
