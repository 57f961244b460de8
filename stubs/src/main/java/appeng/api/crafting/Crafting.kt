// Stand-in for AE2's pattern API.
package appeng.api.crafting

import appeng.api.stacks.*
import appeng.core.definitions.AEItems
import appeng.crafting.pattern.*
import net.minecraft.core.component.DataComponentType
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level

interface IPatternDetails {
  fun getDefinition(): AEItemKey
  fun getInputs(): Array<IInput>
  fun getOutputs(): List<GenericStack>

  interface IInput {
    fun getPossibleInputs(): Array<GenericStack>
    fun getMultiplier(): Long
    fun getRemainingKey(template: AEKey): AEKey?
  }
}

object PatternDetailsHelper {
  private class Encoded(val inputs: List<GenericStack?>, val outputs: List<GenericStack>)
  private val ENCODED = DataComponentType.builder<Encoded>().build()

  /**
   * Takes no recipe, unlike AE2's version, which also takes the crafting recipe and substitution
   * flags, so any pair of inputs and output encodes here.
   */
  fun encodeCraftingPattern(sparseInputs: Array<ItemStack>, output: ItemStack) = AEItems.CRAFTING_PATTERN.stack().also { stack ->
    stack.set(ENCODED, Encoded(sparseInputs.map { s -> AEItemKey.of(s)?.let { GenericStack(it, 1) } }, listOf(GenericStack(AEItemKey.of(output)!!, output.getCount().toLong()))))
  }

  fun encodeProcessingPattern(sparseInputs: List<GenericStack?>, sparseOutputs: List<GenericStack>) =
    AEItems.PROCESSING_PATTERN.stack().also { it.set(ENCODED, Encoded(sparseInputs, sparseOutputs)) }
  fun isEncodedPattern(stack: ItemStack) = stack.get(ENCODED) != null
  fun decodePattern(stack: ItemStack, level: Level) = AEItemKey.of(stack)?.let { decodePattern(it, level) }
  fun decodePattern(what: AEItemKey, level: Level): IPatternDetails? {
    val encoded = what.get(ENCODED) ?: return null
    return if (what.`is`(AEItems.CRAFTING_PATTERN)) AECraftingPattern(what, encoded.inputs.toTypedArray(), encoded.outputs[0])
    else AEProcessingPattern(what, encoded.inputs, encoded.outputs)
  }
}
