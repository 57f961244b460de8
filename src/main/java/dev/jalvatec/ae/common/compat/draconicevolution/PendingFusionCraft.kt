/*
 * Pairs a side with an output stack and can be serialised as a map with side and output fields.
 * NONE pairs DOWN with the empty stack.
 */
package dev.jalvatec.ae.common.compat.draconicevolution

import com.mojang.serialization.MapCodec
import com.mojang.serialization.codecs.RecordCodecBuilder
import net.minecraft.core.Direction
import net.minecraft.world.item.ItemStack

class PendingFusionCraft(val side: Direction, val output: ItemStack) {
    companion object {
        val NONE = PendingFusionCraft(Direction.DOWN, ItemStack.EMPTY)

        /**
         * The field order matches the constructor, so apply passes side, then output.
         */
        val CODEC: MapCodec<PendingFusionCraft> = RecordCodecBuilder.mapCodec { i ->
            i.group(
                Direction.CODEC.fieldOf("side").forGetter(PendingFusionCraft::side),
                ItemStack.CODEC.fieldOf("output").forGetter(PendingFusionCraft::output),
            ).apply(i, ::PendingFusionCraft)
        }
    }
}
