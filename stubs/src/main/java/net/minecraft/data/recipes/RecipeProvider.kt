// Stand-in for Minecraft's recipe provider.
package net.minecraft.data.recipes

import com.google.gson.JsonObject
import com.mojang.serialization.MapCodec
import net.minecraft.core.HolderLookup
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.data.*
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.crafting.Recipe
import java.nio.file.Files
import java.util.concurrent.CompletableFuture

fun interface RecipeOutput {
  fun accept(id: ResourceLocation, recipe: Recipe<*>)
}

abstract class RecipeProvider(private val output: PackOutput, private val registries: CompletableFuture<HolderLookup.Provider>) : DataProvider {
  protected abstract fun buildRecipes(output: RecipeOutput)

  override fun run(): CompletableFuture<*> = registries.thenAccept {
    // Writes each recipe straight to its file with no advancement, and a repeated id overwrites
    // the earlier file where Minecraft's provider throws.
    buildRecipes { id, recipe ->
      val json = JsonObject().also { it.addProperty("type", BuiltInRegistries.RECIPE_SERIALIZER.getKey(recipe.getSerializer()).toString()) }
      (recipe.getSerializer().codec() as MapCodec<Recipe<*>>).encode(recipe, json)
      val file = output.outputFolder.resolve("data/${id.namespace}/recipe/${id.path}.json")
      Files.createDirectories(file.parent)
      Files.writeString(file, "$json\n")
    }
  }
}
