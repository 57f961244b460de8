/*
 * Shows a pattern storage block's exposed slots to a player. The server reads the live slots, and
 * each broadcast sends them in a payload only when they differ from the last sent snapshot. The
 * client stores what it receives and reads that instead.
 */
package dev.jalvatec.ae.common.menu

import appeng.menu.AEBaseMenu
import appeng.menu.implementations.MenuTypeBuilder
import dev.jalvatec.ae.JalvatecAE
import dev.jalvatec.ae.common.blockentity.massive.PatternStorageBlockEntity
import dev.jalvatec.ae.common.network.packet.CrafterPatternUpdatePayload
import net.minecraft.server.level.ServerPlayer
import net.minecraft.world.entity.player.Inventory
import net.minecraft.world.item.ItemStack
import net.neoforged.neoforge.network.PacketDistributor

class CrafterPatternMenu(id: Int, playerInventory: Inventory, private val host: PatternStorageBlockEntity) :
    AEBaseMenu(TYPE, id, playerInventory, host) {
    private var sent: List<ItemStack>? = null
    private var received: List<ItemStack> = emptyList()

    fun getPatterns(): List<ItemStack> = if (isClientSide()) received else host.getExposedInventory().let { inv -> List(inv.size(), inv::getStackInSlot) }

    override fun broadcastChanges() {
        super.broadcastChanges()
        val patterns = getPatterns()
        val player = getPlayer() as? ServerPlayer ?: return
        if (sent?.let { same(it, patterns) } == true) return
        // Copies are kept so that later changes to the live stacks show up as a difference.
        sent = patterns.map(ItemStack::copy)
        PacketDistributor.sendToPlayer(player, CrafterPatternUpdatePayload(containerId, patterns))
    }

    fun receivePatterns(patterns: List<ItemStack>) {
        received = patterns
    }

    private fun same(a: List<ItemStack>, b: List<ItemStack>) =
        a.size == b.size && a.indices.all { ItemStack.isSameItemSameComponents(a[it], b[it]) && a[it].getCount() == b[it].getCount() }

    companion object {
        val TYPE = MenuTypeBuilder.create(::CrafterPatternMenu, PatternStorageBlockEntity::class.java).build(JalvatecAE.rl("crafter_pattern"))
    }
}
