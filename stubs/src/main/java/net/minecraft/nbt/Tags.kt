// Stand-in for Minecraft's NBT.
package net.minecraft.nbt

interface Tag {
  companion object {
    const val TAG_COMPOUND = 10
  }
}

class CompoundTag : Tag {
  private val map = LinkedHashMap<String, Any>()

  fun putInt(key: String, value: Int) { map[key] = value }
  fun putLong(key: String, value: Long) { map[key] = value }
  fun putString(key: String, value: String) { map[key] = value }
  fun putDouble(key: String, value: Double) { map[key] = value }
  fun put(key: String, tag: Tag) { map[key] = tag }
  internal fun putObject(key: String, value: Any) { map[key] = value }
  internal fun getObject(key: String) = map[key]
  fun getInt(key: String) = map[key] as? Int ?: 0
  fun getLong(key: String) = map[key] as? Long ?: 0L
  fun getString(key: String) = map[key] as? String ?: ""
  fun getDouble(key: String) = map[key] as? Double ?: 0.0
  fun getCompound(key: String) = map[key] as? CompoundTag ?: CompoundTag()
  /**
   * The element type is ignored, whereas Minecraft returns an empty list when the stored list
   * holds another tag type.
   */
  fun getList(key: String, type: Int) = map[key] as? ListTag ?: ListTag()
  fun contains(key: String) = key in map
}

class ListTag : ArrayList<Tag>(), Tag {
  fun getCompound(index: Int) = get(index) as CompoundTag
}
