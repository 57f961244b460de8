// Stand-in for NeoForge's data generation event.
package net.neoforged.neoforge.data.event

import java.util.concurrent.CompletableFuture
import net.minecraft.core.HolderLookup
import net.minecraft.data.DataGenerator
import net.neoforged.bus.api.Event

class GatherDataEvent(private val generator: DataGenerator, private val lookupProvider: CompletableFuture<HolderLookup.Provider>) : Event() {
  fun getGenerator() = generator
  fun getLookupProvider() = lookupProvider
  /**
   * Always true, unlike NeoForge, which follows the run's flags.
   */
  fun includeServer() = true
}
