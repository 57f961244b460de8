/*
 * Wraps a fusion crafting core in AE2's crafting machine interface. acceptsPlans is false. The
 * static tickAttached hook is marked JvmStatic so Java callers can reach it without the companion,
 * and its body is empty.
 */
package dev.jalvatec.ae.common.compat.draconicevolution

import appeng.api.crafting.IPatternDetails
import appeng.api.implementations.blockentities.ICraftingMachine
import appeng.api.stacks.KeyCounter
import com.brandon3055.draconicevolution.blocks.tileentity.TileFusionCraftingCore
import net.minecraft.core.Direction

// Placeholder: fusion autocrafting is not written yet, so the core takes no pushed pattern.
class FusionCoreCraftingMachine(private val core: TileFusionCraftingCore) : ICraftingMachine {
    override fun acceptsPlans() = false

    override fun pushPattern(patternDetails: IPatternDetails, inputs: Array<KeyCounter>, ejectionDirection: Direction) = false

    companion object {
        @JvmStatic
        fun tickAttached(core: TileFusionCraftingCore) {}
    }
}
