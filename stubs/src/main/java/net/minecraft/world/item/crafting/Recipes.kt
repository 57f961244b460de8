// Stand-in for Minecraft's recipes.
package net.minecraft.world.item.crafting

import com.google.gson.JsonObject
import com.mojang.serialization.MapCodec
import net.minecraft.core.HolderLookup
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.*
import net.minecraft.world.level.*
import java.util.function.Predicate

interface RecipeInput {
  fun getItem(index: Int): ItemStack
  fun size(): Int
}

class CraftingInput private constructor(private val width: Int, private val height: Int, private val items: List<ItemStack>) : RecipeInput {
  fun width() = width
  fun height() = height
  fun getItem(x: Int, y: Int) = items[x + y * width]
  override fun getItem(index: Int) = items[index]
  override fun size() = items.size
}

interface Recipe<T : RecipeInput> {
  fun matches(input: T, level: Level): Boolean
  fun getResultItem(registries: HolderLookup.Provider): ItemStack
  fun getSerializer(): RecipeSerializer<*>
  fun getType(): RecipeType<*>
}

interface RecipeType<T : Recipe<*>> {
  companion object {
    fun <T : Recipe<*>> simple(id: ResourceLocation) = object : RecipeType<T> {}
  }
}

interface RecipeSerializer<T : Recipe<*>> {
  fun codec(): MapCodec<T>
}

class RecipeHolder<T : Recipe<*>>(private val id: ResourceLocation, private val value: T) {
  fun id() = id
  fun value() = value
}

class Ingredient private constructor(private val items: List<Item>) : Predicate<ItemStack> {
  override fun test(stack: ItemStack) = if (items.isEmpty()) stack.isEmpty() else items.any(stack::`is`)
  fun getItems() = items.map(::ItemStack).toTypedArray()

  companion object {
    val EMPTY = Ingredient(emptyList())
    fun of(vararg items: ItemLike) = Ingredient(items.map { it.asItem() })
    // Reads only one item under "item"; Minecraft's codec also takes tags and lists.
    val CODEC = BuiltInRegistries.ITEM.byNameCodec().fieldOf("item").codec().xmap({ of(it) }, { it.items.single() })
  }
}

class RecipeManager {
  private val recipes = LinkedHashMap<ResourceLocation, RecipeHolder<*>>()

  fun load(files: Map<ResourceLocation, JsonObject>) {
    recipes.clear()
    for ((id, json) in files) {
      // An unknown type throws and halts the load, unlike Minecraft, which logs that recipe and
      // skips it.
      val serializer = BuiltInRegistries.RECIPE_SERIALIZER.get(ResourceLocation.parse(json["type"].asString)) ?: throw IllegalArgumentException("Recipe $id has an unknown type")
      recipes[id] = RecipeHolder(id, serializer.codec().decode(json))
    }
  }
  fun getRecipes() = recipes.values
  fun <T : Recipe<*>> getAllRecipesFor(type: RecipeType<T>) = recipes.values.filter { it.value().getType() === type } as List<RecipeHolder<T>>
}
