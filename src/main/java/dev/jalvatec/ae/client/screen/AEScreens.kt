/*
 * These are client screens for the crafter pattern menu and the extended pattern encoding
 * terminal, built on AE2's styled screen base. The pattern screen draws the style's background
 * image, then each pattern stack in a nine-wide grid. Only after that does it call the base
 * render, so slots and widgets paint on top.
 */
package dev.jalvatec.ae.client.screen

import appeng.client.gui.AEBaseScreen
import appeng.client.gui.style.ScreenStyle
import dev.jalvatec.ae.common.menu.*
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.network.chat.Component
import net.minecraft.world.entity.player.Inventory

class CrafterPatternScreen(menu: CrafterPatternMenu, playerInventory: Inventory, title: Component, style: ScreenStyle) :
    AEBaseScreen<CrafterPatternMenu>(menu, playerInventory, title, style) {
    override fun render(graphics: GuiGraphics, mouseX: Int, mouseY: Int, partialTick: Float) {
        style.getImage("background").blit(graphics)
        // Stack i sits at column i % 9 and row i / 9 from (8, 18); for example, pattern 10 is
        // drawn at (26, 36).
        menu.getPatterns().forEachIndexed { i, stack -> graphics.renderItem(stack, 8 + i % 9 * 18, 18 + i / 9 * 18) }
        super.render(graphics, mouseX, mouseY, partialTick)
    }
}

// Placeholder: the extended pattern terminal is not written yet, so nothing is drawn.
class ExtendedPatternEncodingTermScreen(menu: ExtendedPatternEncodingTermMenu, playerInventory: Inventory, title: Component, style: ScreenStyle) :
    AEBaseScreen<ExtendedPatternEncodingTermMenu>(menu, playerInventory, title, style)
