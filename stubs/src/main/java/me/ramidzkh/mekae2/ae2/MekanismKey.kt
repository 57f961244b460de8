// Stand-in for Applied Mekanistics' chemical key.
package me.ramidzkh.mekae2.ae2

import appeng.api.stacks.*
import mekanism.api.MekanismAPI
import mekanism.api.chemical.*
import net.minecraft.resources.ResourceLocation

class MekanismKey private constructor(private val chemical: Chemical) : AEKey() {
  override fun getType() = MekanismKeyType.TYPE
  override fun getId() = MekanismAPI.CHEMICAL_REGISTRY.getKey(chemical)!!
  override fun equals(other: Any?) = other is MekanismKey && other.chemical === chemical
  override fun hashCode() = chemical.hashCode()

  companion object {
    @JvmStatic fun of(stack: ChemicalStack) = if (stack.amount <= 0) null else MekanismKey(stack.getChemical())
  }
}

object MekanismKeyType {
  @JvmField val TYPE = AEKeyType(ResourceLocation.parse("appmek:chemical"))
}
