/*
 * Two payloads, each with a hand-written stream codec that writes a varint count before its
 * entries and reads them back in the same order. One passes block position pairs to NetworkRender.
 * The other delivers a container id and pattern stacks to the open CrafterPatternMenu. Both
 * handlers queue their work through enqueueWork.
 */
package dev.jalvatec.ae.common.network.packet

import dev.jalvatec.ae.JalvatecAE
import dev.jalvatec.ae.client.render.NetworkRender
import dev.jalvatec.ae.common.menu.CrafterPatternMenu
import net.minecraft.core.BlockPos
import net.minecraft.network.RegistryFriendlyByteBuf
import net.minecraft.network.codec.StreamCodec
import net.minecraft.network.protocol.common.custom.CustomPacketPayload
import net.minecraft.world.item.ItemStack
import net.neoforged.neoforge.network.handling.IPayloadContext

class NetworkDataUpdatePayload(val links: List<Pair<BlockPos, BlockPos>>) : CustomPacketPayload {
    override fun type() = TYPE

    fun handle(context: IPayloadContext) {
        context.enqueueWork { NetworkRender.update(links) }
    }

    companion object {
        val TYPE = CustomPacketPayload.Type<NetworkDataUpdatePayload>(JalvatecAE.rl("network_data_update"))
        val STREAM_CODEC: StreamCodec<RegistryFriendlyByteBuf, NetworkDataUpdatePayload> = StreamCodec.of(
            { buf, payload ->
                buf.writeVarInt(payload.links.size)
                payload.links.forEach { (a, b) -> buf.writeBlockPos(a).writeBlockPos(b) }
            },
            { buf -> NetworkDataUpdatePayload(List(buf.readVarInt()) { buf.readBlockPos() to buf.readBlockPos() }) },
        )
    }
}

class CrafterPatternUpdatePayload(val containerId: Int, val patterns: List<ItemStack>) : CustomPacketPayload {
    override fun type() = TYPE

    fun handle(context: IPayloadContext) {
        context.enqueueWork {
            val menu = context.player().containerMenu as? CrafterPatternMenu
            // The id check drops a packet meant for a menu the player has since closed or
            // replaced.
            if (menu != null && menu.containerId == containerId) menu.receivePatterns(patterns)
        }
    }

    companion object {
        val TYPE = CustomPacketPayload.Type<CrafterPatternUpdatePayload>(JalvatecAE.rl("crafter_pattern_update"))
        val STREAM_CODEC: StreamCodec<RegistryFriendlyByteBuf, CrafterPatternUpdatePayload> = StreamCodec.of(
            { buf, payload ->
                buf.writeVarInt(payload.containerId).writeVarInt(payload.patterns.size)
                // The optional codec accepts empty stacks, so empty slots keep their place in the
                // list.
                payload.patterns.forEach { ItemStack.OPTIONAL_STREAM_CODEC.encode(buf, it) }
            },
            { buf -> CrafterPatternUpdatePayload(buf.readVarInt(), List(buf.readVarInt()) { ItemStack.OPTIONAL_STREAM_CODEC.decode(buf) }) },
        )
    }
}
