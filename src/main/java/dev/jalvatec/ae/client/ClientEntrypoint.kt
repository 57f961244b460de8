/*
 * Client-only mod entry that registers three hooks when constructed: screen and item tint
 * registration on the mod event bus, and a level render callback on the separate bus from the core
 * utility. Screens come in two kinds. AE machine and terminal menus are paired with a JSON style
 * file, while crafting table menus use the plain NeoForge event. Tinting gives every cable tier
 * and color one shared handler that colors only tint layer 0, then adds an opaque static color for
 * the extended pattern terminal.
 */
package dev.jalvatec.ae.client

import appeng.api.util.AEColor
import appeng.client.render.StaticItemColor
import appeng.init.client.InitScreens
import appeng.items.parts.ColoredPartItem
import appeng.items.parts.PartItem
import dev.jalvatec.ae.client.render.NetworkRender
import dev.jalvatec.ae.client.screen.AdvancedCraftingTableScreen
import dev.jalvatec.ae.client.screen.CrafterPatternScreen
import dev.jalvatec.ae.client.screen.EliteCraftingTableScreen
import dev.jalvatec.ae.client.screen.ExtendedPatternEncodingTermScreen
import dev.jalvatec.ae.client.screen.MachineScreen
import dev.jalvatec.ae.client.screen.PerfectCraftingTableScreen
import dev.jalvatec.ae.common.block.cable.CableTier
import dev.jalvatec.ae.common.menu.AdvancedCraftingTableMenu
import dev.jalvatec.ae.common.menu.AdvancedInscriberMenu
import dev.jalvatec.ae.common.menu.ChargerMenu
import dev.jalvatec.ae.common.menu.CrafterPatternMenu
import dev.jalvatec.ae.common.menu.EliteCraftingTableMenu
import dev.jalvatec.ae.common.menu.ExtendedPatternEncodingTermMenu
import dev.jalvatec.ae.common.menu.FluixAggregatorMenu
import dev.jalvatec.ae.common.menu.PerfectCraftingTableMenu
import dev.jalvatec.ae.common.registry.ModItems
import dev.jalvatec.ae.core.common.api.util.eventBus
import net.minecraft.client.color.item.ItemColor
import net.minecraft.util.FastColor
import net.neoforged.api.distmarker.Dist
import net.neoforged.bus.api.IEventBus
import net.neoforged.fml.ModContainer
import net.neoforged.fml.common.Mod
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent

/**
 * Клиентская точка входа мода. Регистрирует экраны меню ([registerGui]), цвета предметов
 * ([registerItemColors]) и рендер сети ([NetworkRender]).
 */
@Mod(value = "jalvatec_ae", dist = [Dist.CLIENT])
class ClientEntrypoint(modEventBus: IEventBus, modContainer: ModContainer) {

    /**
     * Both mod bus listeners run during startup registration, while the render hook goes on a
     * different bus and is called for each level render stage event.
     */
    init {
        modEventBus.addListener(this::registerGui)
        modEventBus.addListener(this::registerItemColors)
        eventBus.addListener(NetworkRender::onRenderLevelStage)
    }

    /**
     * Регистрирует обработчики цвета для кабелей всех тиров и всех цветов AE (слой 0 получает
     * непрозрачный средний вариант цвета, остальные слои — белый), а также для расширенного
     * терминала кодирования шаблонов.
     */
    private fun registerItemColors(event: RegisterColorHandlersEvent.Item) {
        // Builds one entry per tier and AE color pair; the cast assumes each registered cable item
        // is a ColoredPartItem and throws ClassCastException otherwise.
        val coloredItems: List<ColoredPartItem<*>> = CableTier.entries.flatMap { tier ->
            AEColor.entries.map { color ->
                ModItems.cable(tier, color).get() as ColoredPartItem<*>
            }
        }
        var handler = ItemColor { stack, tintIndex ->
            if (tintIndex == 0) {
                val item = stack.item as ColoredPartItem<*>
                // Sets alpha to 255 over the color's medium variant, so a medium variant of
                // 0x3366CC yields 0xFF3366CC; any other tint layer gets opaque white, which leaves
                // that layer's texture unchanged.
                0xFF000000.toInt() or item.color.mediumVariant
            } else {
                0xFFFFFFFF.toInt()
            }
        }
        // All cable items share this one handler instance, so reassigning handler below does not
        // change what they received.
        event.register(handler, *coloredItems.toTypedArray())
        for (holder in listOf(ModItems.EXTENDED_PATTERN_TERMINAL)) {
            val item = holder.asItem()
            if (item is PartItem<*>) {
                // Falls back to TRANSPARENT when the terminal item carries no color of its own;
                // items that are not a PartItem get no handler at all.
                var color = AEColor.TRANSPARENT
                if (item is ColoredPartItem<*>) {
                    color = item.color
                }
                handler = makeOpaque(StaticItemColor(color))
                event.register(handler, item)
            }
        }
    }

    // Оборачивает цвет предмета, делая его полностью непрозрачным.
    private fun makeOpaque(itemColor: ItemColor): ItemColor =
        ItemColor { stack, tintLayer -> FastColor.ARGB32.opaque(itemColor.getColor(stack, tintLayer)) }

    /**
     * Регистрирует экраны меню: машины и терминалы через AE-стили, верстаки напрямую.
     */
    private fun registerGui(event: RegisterMenuScreensEvent) {
        // InitScreens pairs each menu type with a screen constructor and a style JSON path; the
        // three machine menus share MachineScreen and differ only in style.
        InitScreens.register(event, AdvancedInscriberMenu.TYPE, ::MachineScreen, "/screens/advanced_inscriber.json")
        InitScreens.register(event, ChargerMenu.TYPE, ::MachineScreen, "/screens/charger.json")
        InitScreens.register(event, FluixAggregatorMenu.TYPE, ::MachineScreen, "/screens/fluix_aggregator.json")
        InitScreens.register(event, CrafterPatternMenu.TYPE, ::CrafterPatternScreen, "/screens/crafter_pattern.json")
        InitScreens.register(
            event,
            ExtendedPatternEncodingTermMenu.TYPE,
            ::ExtendedPatternEncodingTermScreen,
            "/screens/terminals/extended_pattern_encoding_terminal.json",
        )
        // Crafting tables skip the AE style system and bind the menu type to the screen
        // constructor directly.
        event.register(AdvancedCraftingTableMenu.TYPE, ::AdvancedCraftingTableScreen)
        event.register(EliteCraftingTableMenu.TYPE, ::EliteCraftingTableScreen)
        event.register(PerfectCraftingTableMenu.TYPE, ::PerfectCraftingTableScreen)
    }
}
