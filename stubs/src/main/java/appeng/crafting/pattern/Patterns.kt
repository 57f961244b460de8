// Stand-in for AE2's decoded patterns.
package appeng.crafting.pattern

import appeng.api.crafting.IPatternDetails
import appeng.api.stacks.*

abstract class EncodedPatternDetails(private val definition: AEItemKey, sparse: List<GenericStack?>, private val outputs: List<GenericStack>) : IPatternDetails {
  private val inputs: Array<IPatternDetails.IInput> = sparse.filterNotNull().groupBy { it.what }.map { (key, stacks) ->
    object : IPatternDetails.IInput {
      override fun getPossibleInputs() = arrayOf(GenericStack(key, 1))
      override fun getMultiplier() = stacks.sumOf { it.amount }
      // Always null here, so no input leaves a remainder; AE2's crafting patterns can report a
      // leftover container item.
      override fun getRemainingKey(template: AEKey): AEKey? = null
    }
  }.toTypedArray()

  override fun getDefinition() = definition
  override fun getInputs() = inputs
  override fun getOutputs() = outputs
  override fun equals(other: Any?) = other is EncodedPatternDetails && other.definition == definition
  override fun hashCode() = definition.hashCode()
}

class AECraftingPattern(definition: AEItemKey, sparseInputs: Array<GenericStack?>, output: GenericStack) :
  EncodedPatternDetails(definition, sparseInputs.toList(), listOf(output))

class AEProcessingPattern(definition: AEItemKey, private val sparseInputs: List<GenericStack?>, outputs: List<GenericStack>) :
  EncodedPatternDetails(definition, sparseInputs, outputs) {
  fun getSparseInputs() = sparseInputs
}
