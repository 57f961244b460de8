// Stand-in for Minecraft's data generator.
package net.minecraft.data

import java.nio.file.Path
import java.util.concurrent.CompletableFuture

class PackOutput(val outputFolder: Path)

interface DataProvider {
  fun run(): CompletableFuture<*>
}

class DataGenerator(outputFolder: Path) {
  private val packOutput = PackOutput(outputFolder)
  private val providers = mutableListOf<DataProvider>()

  fun getPackOutput() = packOutput
  fun <T : DataProvider> addProvider(run: Boolean, provider: T) = provider.also { if (run) providers += it }
  /**
   * Runs providers one after another without the output cache kept by Minecraft's generator.
   */
  fun run() = providers.forEach { it.run().join() }
}
