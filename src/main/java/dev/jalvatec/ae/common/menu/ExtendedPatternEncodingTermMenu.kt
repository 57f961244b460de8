/*
 * Menu for the extended pattern encoding terminal: it gets the encoding logic from its host on
 * each call and returns that logic's encode result. TYPE ties this constructor to hosts of the
 * menu host interface under the registered id.
 */
package dev.jalvatec.ae.common.menu

import appeng.menu.AEBaseMenu
import appeng.menu.implementations.MenuTypeBuilder
import dev.jalvatec.ae.JalvatecAE
import dev.jalvatec.ae.common.block.terminal.IExtendedPatternTerminalMenuHost
import net.minecraft.world.entity.player.Inventory

class ExtendedPatternEncodingTermMenu(id: Int, playerInventory: Inventory, private val host: IExtendedPatternTerminalMenuHost) :
    AEBaseMenu(TYPE, id, playerInventory, host) {
    fun getLogic() = host.getLogic()
    fun encode() = getLogic().encode()

    companion object {
        val TYPE = MenuTypeBuilder.create(::ExtendedPatternEncodingTermMenu, IExtendedPatternTerminalMenuHost::class.java)
            .build(JalvatecAE.rl("extended_pattern_encoding_terminal"))
    }
}
