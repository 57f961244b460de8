/*
 * Starts the mod's registration. init hooks the shared Registrate to the mod event bus and forces
 * each registry object to load so its declarations register. It then initializes block entities,
 * attachments and capabilities, adds the compat layer only when its mod is loaded, and adds recipe
 * data generation. The smaller objects below declare data components, recipe types and
 * serializers, and menu types.
 */
package dev.jalvatec.ae.common.registry

import appeng.api.config.FuzzyMode
import com.tterrag.registrate.Registrate
import dev.jalvatec.ae.JalvatecAE
import dev.jalvatec.ae.common.compat.appliedmekanistics.AppliedMekanisticsCompat
import dev.jalvatec.ae.common.data.recipe.RecipeDataProvider
import dev.jalvatec.ae.common.menu.*
import dev.jalvatec.ae.common.recipe.*
import net.minecraft.core.component.DataComponentType
import net.minecraft.core.registries.Registries
import net.minecraft.world.inventory.MenuType
import net.minecraft.world.item.crafting.RecipeType
import net.neoforged.bus.api.IEventBus
import net.neoforged.fml.ModList
import net.neoforged.neoforge.data.event.GatherDataEvent

object ModRegistry {
    val REGISTRATE: Registrate = Registrate.create(JalvatecAE.MOD_ID)

    fun init(bus: IEventBus) {
        REGISTRATE.registerEventListeners(bus)
        // The list only references each object so its initializer runs and registers its contents;
        // the list itself is dropped.
        listOf(ModDataComponents, ModBlocks, ModItems, ModRecipes, ModMenus)
        ModBlockEntities.INSTANCE.init()
        ModAttachments.INSTANCE.init()
        ModCapabilities.INSTANCE.init(bus)
        if (ModList.get().isLoaded(AppliedMekanisticsCompat.MOD_ID)) {
            AppliedMekanisticsCompat.INSTANCE.register()
        }
        bus.addListener(::gatherData)
    }

    private fun gatherData(event: GatherDataEvent) {
        val generator = event.getGenerator()
        // The recipe provider is added only when server data is being generated.
        generator.addProvider(event.includeServer(), RecipeDataProvider(generator.getPackOutput(), event.getLookupProvider()))
    }
}

object ModDataComponents {
    val UNLIMITED_CELL_FUZZY_MODE: DataComponentType<FuzzyMode> = component("unlimited_cell_fuzzy_mode")
    val WIRELESS_FREQUENCY: DataComponentType<Long> = component("wireless_frequency")

    /**
     * The type is built at once and that same instance is registered, so the property can be used
     * as the component key directly.
     */
    private fun <T> component(name: String): DataComponentType<T> = DataComponentType.builder<T>().build().also { type ->
        ModRegistry.REGISTRATE.generic(name, Registries.DATA_COMPONENT_TYPE) { type }.register()
    }
}

object ModRecipes {
    /**
     * Each holder registers its own recipe type and serializer when constructed.
     */
    val ADVANCED_INSCRIBER = MachineRecipe.MachineRecipeHolder("advanced_inscriber")
    val CHARGER = MachineRecipe.MachineRecipeHolder("charger")
    val FLUIX_AGGREGATOR = MachineRecipe.MachineRecipeHolder("fluix_aggregator")

    val EXTENDED_CRAFTING_SHAPED_TYPE = ModRegistry.REGISTRATE.generic("extended_crafting_shaped", Registries.RECIPE_TYPE) {
        RecipeType.simple<ExtendedCraftingShapedRecipe>(JalvatecAE.rl("extended_crafting_shaped"))
    }.register()

    /**
     * Shares the type's name in the serializer registry; the shaped recipe's getType reads the
     * type entry above.
     */
    val EXTENDED_CRAFTING_SHAPED_SERIALIZER = ModRegistry.REGISTRATE.generic("extended_crafting_shaped", Registries.RECIPE_SERIALIZER) {
        ExtendedCraftingShapedRecipe.Serializer
    }.register()
}

object ModMenus {
    /**
     * Each menu is registered by name; the first five names match the ids their TYPE passes to
     * MenuTypeBuilder.
     */
    init {
        menu("advanced_inscriber", AdvancedInscriberMenu.TYPE)
        menu("charger", ChargerMenu.TYPE)
        menu("fluix_aggregator", FluixAggregatorMenu.TYPE)
        menu("crafter_pattern", CrafterPatternMenu.TYPE)
        menu("extended_pattern_encoding_terminal", ExtendedPatternEncodingTermMenu.TYPE)
        menu("advanced_crafting_table", AdvancedCraftingTableMenu.TYPE)
        menu("elite_crafting_table", EliteCraftingTableMenu.TYPE)
        menu("perfect_crafting_table", PerfectCraftingTableMenu.TYPE)
    }

    private fun menu(name: String, type: MenuType<*>) = ModRegistry.REGISTRATE.generic(name, Registries.MENU) { type }.register()
}
