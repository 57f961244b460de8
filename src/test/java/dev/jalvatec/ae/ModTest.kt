/*
 * Runs the mod end to end in a simulated world. The companion starts the mod once, and then each
 * test places blocks, ticks the level and checks registries, machines, tiered cables, wireless
 * connectors, booster cards, the massive crafter, crafting CPUs and the EMI plugin. JUnit creates
 * a new instance for each test, so level, player and stored start empty every time, while
 * registries and the started mod carry over. The helpers place blocks at z = 0, make grid nodes
 * whose power is unlimited and whose storage is stored, and reload block entities from their saved
 * data.
 */
package dev.jalvatec.ae

import appeng.api.AECapabilities
import appeng.api.config.*
import appeng.api.crafting.PatternDetailsHelper
import appeng.api.networking.*
import appeng.api.networking.crafting.ICraftingPlan
import appeng.api.networking.energy.IAEPowerStorage
import appeng.api.networking.security.IActionSource
import appeng.api.networking.storage.*
import appeng.api.parts.*
import appeng.api.stacks.*
import appeng.api.storage.MEStorage
import appeng.api.util.AEColor
import appeng.blockentity.networking.*
import appeng.core.definitions.*
import appeng.helpers.WirelessTerminalMenuHost
import appeng.me.GridNode
import appeng.me.cluster.implementations.CraftingCPUCluster
import appeng.me.service.CraftingService
import dev.emi.emi.api.EmiRegistryImpl
import dev.emi.emi.api.stack.EmiStack
import dev.jalvatec.ae.client.compat.emi.recipe.*
import dev.jalvatec.ae.common.*
import dev.jalvatec.ae.common.block.cable.*
import dev.jalvatec.ae.common.blockentity.*
import dev.jalvatec.ae.common.blockentity.massive.*
import dev.jalvatec.ae.common.logic.crafter.*
import dev.jalvatec.ae.common.logic.wireless.WirelessFrequencyManager
import dev.jalvatec.ae.common.menu.*
import dev.jalvatec.ae.common.mixin.accessor.ExecutingCraftingJobAccessor
import dev.jalvatec.ae.common.registry.*
import dev.jalvatec.stubs.Launcher
import net.minecraft.ChatFormatting
import net.minecraft.client.*
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.client.gui.screens.MenuScreens
import net.minecraft.client.multiplayer.ClientLevel
import net.minecraft.client.renderer.RenderType
import net.minecraft.core.*
import net.minecraft.core.component.DataComponentMap
import net.minecraft.core.registries.*
import net.minecraft.network.chat.*
import net.minecraft.server.level.*
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.*
import net.minecraft.world.level.*
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.entity.BlockEntity
import net.minecraft.world.phys.Vec3
import net.neoforged.neoforge.capabilities.Capabilities
import net.neoforged.neoforge.client.event.RenderLevelStageEvent
import net.neoforged.neoforge.common.NeoForge
import net.neoforged.neoforge.network.registration.PayloadRegistrar
import net.neoforged.neoforge.registries.NeoForgeRegistries
import org.junit.jupiter.api.Assertions.*
import org.junit.jupiter.api.Test
import java.nio.file.*

/** Each job, run from the mod's start on the stand-ins. */
class ModTest {
    private val level = ServerLevel()
    private val player = ServerPlayer(level, "player")
    // This is the single store behind every node that source makes, so separate grids in one test
    // share these items, and job inputs and crafter results meet here.
    private val stored = KeyCounter()
    private val iron = AEItemKey.of(Items.IRON_INGOT)
    private val gold = AEItemKey.of(Items.GOLD_INGOT)
    // This crafting pattern has an iron ingot in the first of nine slots and air in the rest, and
    // it gives one gold ingot; crafter hands out copies of it rather than the field's stack.
    private val ironToGoldStack = PatternDetailsHelper.encodeCraftingPattern(Array(9) { ItemStack(if (it == 0) Items.IRON_INGOT else Items.AIR) }, ItemStack(Items.GOLD_INGOT))
    // This is the decoded form used to query the crafting service and the crafter; the !! throws
    // when the instance is built if the stack does not decode.
    private val ironToGold = PatternDetailsHelper.decodePattern(ironToGoldStack, level)!!

    // Places the block at z = 0 and returns the block entity that the placement made; the cast to
    // T is unchecked, so a wrong type only fails where the caller uses the result.
    private fun <T : BlockEntity> place(x: Int, y: Int, block: Block, level: Level = this.level): T {
        level.setBlockAndUpdate(BlockPos(x, y, 0), block.defaultBlockState())
        return level.getBlockEntity(BlockPos(x, y, 0)) as T
    }

    private fun tick(times: Int = 1) = repeat(times) { level.tick() }
    // Returns the item handler of the block at (x, 0, 0), asked with no side; the !! fails the
    // test if that block exposes none.
    private fun items(x: Int) = level.getCapability(Capabilities.ItemHandler.BLOCK, BlockPos(x, 0, 0), null)!!
    private fun tooltip(item: ItemLike) = mutableListOf<Component>().also { item.asItem().appendHoverText(ItemStack(item), Item.TooltipContext.EMPTY, it, TooltipFlag.NORMAL) }

    /** A node with unlimited power and storage into [stored], joined to the in-world nodes beside it. */
    private fun source(x: Int, y: Int): IManagedGridNode = GridHelper.createManagedNode(this).setInWorldNode(true)
        .addService(IAEPowerStorage::class.java, object : IAEPowerStorage {
            // Every request is granted in full, so nodes on this grid never run short of power.
            override fun extractAEPower(amount: Double, mode: Actionable, multiplier: PowerMultiplier) = amount
            override fun getAECurrentPower() = 1e15
        }).addService(IStorageProvider::class.java, object : IStorageProvider {
            // Mounts one storage at priority 0 that reads and writes stored.
            override fun mountInventories(storageMounts: IStorageMounts) = storageMounts.mount(object : MEStorage {
                // Accepts the whole amount, but only MODULATE records it, so a SIMULATE call
                // leaves stored unchanged.
                override fun insert(what: AEKey, amount: Long, mode: Actionable, source: IActionSource) = amount.also { if (mode == Actionable.MODULATE) stored.add(what, it) }
                // Gives at most what is stored: asking for 100 with 40 stored gives 40, and only
                // MODULATE removes them.
                override fun extract(what: AEKey, amount: Long, mode: Actionable, source: IActionSource) = minOf(amount, stored.get(what)).also { if (mode == Actionable.MODULATE) stored.remove(what, it) }
                override fun getAvailableStacks(out: KeyCounter) = out.addAll(stored)
            }, 0)
        }).also { it.create(level, BlockPos(x, y, 0)) }

    // Saves the entity, removes its block and loads a new block entity from that data at the same
    // position and state; the entity passed in is then detached, so callers read the new one back
    // through getBlockEntity.
    private fun reload(entity: BlockEntity) = entity.saveWithoutMetadata(RegistryAccess.EMPTY).let {
        level.removeBlock(entity.blockPos, false)
        level.loadBlock(entity.blockPos, entity.blockState, it, RegistryAccess.EMPTY)
    }

    @Test
    fun `the start registers the content, capabilities, payloads, screens, colours and text, and reads the config file`() {
        // Collects, for each of these eight registries, the ids in the mod's namespace.
        val ids = listOf(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE, BuiltInRegistries.MENU, BuiltInRegistries.RECIPE_TYPE,
            BuiltInRegistries.RECIPE_SERIALIZER, BuiltInRegistries.DATA_COMPONENT_TYPE, NeoForgeRegistries.ATTACHMENT_TYPES).map { r -> r.keySet().filter { it.namespace == JalvatecAE.MOD_ID } }
        // In order, these are 24 blocks, 83 items, 10 block entity types, 8 menus, 4 recipe types,
        // 4 recipe serializers, 2 data component types and 1 attachment type, followed by 12
        // recipes of the mod, 2 clientbound payloads and 8 registered screens.
        assertEquals(listOf(24, 83, 10, 8, 4, 4, 2, 1, 12, 2, 8), ids.map { it.size } + Level.RECIPES.getRecipes().count { it.id().namespace == JalvatecAE.MOD_ID } +
            PayloadRegistrar.CLIENTBOUND.size + MenuScreens.getTypes().size)
        // ids[2] holds the block entity types, and each of them must expose an in-world grid node
        // host.
        assertTrue(ids[2].all { AECapabilities.IN_WORLD_GRID_NODE_HOST.isRegistered(BuiltInRegistries.BLOCK_ENTITY_TYPE.get(it)!!) })
        for (tier in CableTier.getEntries()) for (color in AEColor.entries)
            // For every tier and colour, tint index 0 gives the colour's medium variant with full
            // alpha, and index 1 gives -1, which leaves that layer untinted.
            assertEquals(listOf(0xFF000000.toInt() or color.mediumVariant, -1), (0..1).map { Minecraft.getInstance().getItemColors().getColor(ItemStack(ModItems.cable(tier, color)), it) })
        // Invokes every Language method that returns an Entry, with no arguments, and checks that
        // its key has a loaded translation.
        for (entry in Language::class.java.declaredMethods.filter { it.returnType == Language.Entry::class.java }) assertTrue(net.minecraft.locale.Language.getInstance().has((entry.invoke(Language) as Language.Entry).key))
        val file = Files.createDirectories(Path.of("config")).resolve("jalvatec_ae-common.toml")
        val drains = { listOf(Config.INSTANCE.getInfinityCardDrain().get(), Config.INSTANCE.getDimensionCardDrain().get()) }
        assertEquals(listOf(50, 100), drains())
        Files.writeString(file, "infinityCardDrain = 20 # AE/t")
        // The file holds only the infinity drain, so the dimension drain keeps its default of 100;
        // the finally block deletes the file and reloads, so later tests see the defaults even
        // when the check fails.
        try { Launcher.loadConfigs(true); assertEquals(listOf(20, 100), drains()) } finally { Files.delete(file); Launcher.loadConfigs(true) }
    }

    @Test
    fun `each machine crafts a recipe with power from its item handler to its output slot, its screen showing the progress`() {
        // Each triple is a machine, its inputs in slot order and the output it should produce.
        for ((block, inputs, output) in listOf(Triple(ModBlocks.CHARGER, listOf(AEItems.CERTUS_QUARTZ_CRYSTAL), AEItems.CERTUS_QUARTZ_CRYSTAL_CHARGED),
            Triple(ModBlocks.ADVANCED_INSCRIBER, listOf(Items.REDSTONE, Items.GOLD_INGOT, AEItems.SILICON), AEItems.LOGIC_PROCESSOR),
            Triple(ModBlocks.FLUIX_AGGREGATOR, listOf(AEItems.CERTUS_QUARTZ_CRYSTAL_CHARGED, Items.REDSTONE, Items.QUARTZ_BLOCK), AEItems.FLUIX_CRYSTAL))) {
            // Each round places the machine at the origin, replacing the previous one.
            val machine = place<AbstractCraftingBlockEntity>(0, 0, block.get())
            // The inputs go through the item handler into slots 0 upward; for example, the
            // inscriber gets redstone, gold and silicon in slots 0 to 2.
            inputs.forEachIndexed { slot, item -> items(0).insertItem(slot, ItemStack(item), false) }
            tick(5)
            // Five ticks without energy leave progress at 0.
            assertEquals(0, machine.progress)
            level.getCapability(Capabilities.EnergyStorage.BLOCK, machine.blockPos, null)!!.receiveEnergy(10000, false)
            // Using the block opens its menu for the player, and the screen below is built from
            // that menu.
            machine.blockState.block.useWithoutItem(machine.blockState, level, machine.blockPos, player)
            tick(96)
            val graphics = GuiGraphics()
            MenuScreens.create(player.containerMenu as AbstractMachineMenu<*>, player.getInventory(), Component.empty()).render(graphics, 80, 36, 0f)
            // After 96 powered ticks the progress tooltip at (80, 36) reads 25%, so a full craft
            // takes 384 ticks, and the next 288 ticks complete it.
            assertEquals("25%", graphics.tooltips.single().single().getString())
            tick(288)
            // The output slot comes right after the inputs at index inputs.size, which is 1 for
            // the charger and 3 for the other two; every input slot must be empty afterwards.
            assertTrue(items(0).extractItem(inputs.size, 1, false).`is`(output.asItem()) && inputs.indices.all { items(0).getStackInSlot(it).isEmpty() })
        }
    }

    @Test
    fun `no recipe or a full output slot hold the craft back, and items go in and out one way only`() {
        val machine = place<AbstractCraftingBlockEntity>(0, 0, ModBlocks.CHARGER.get())
        level.getCapability(Capabilities.EnergyStorage.BLOCK, machine.blockPos, null)!!.receiveEnergy(10000, false)
        // A stick matches no recipe.
        items(0).insertItem(0, ItemStack(Items.STICK), false)
        tick(5)
        assertEquals(0, machine.progress)
        // setItemDirect bypasses the handler's rules, putting a valid input in slot 0 and a stick
        // in output slot 1.
        machine.getInternalInventory().setItemDirect(0, ItemStack(AEItems.CERTUS_QUARTZ_CRYSTAL))
        machine.getInternalInventory().setItemDirect(1, ItemStack(Items.STICK))
        tick(400)
        // Progress stops at 384, the full craft length from the test above, because the output
        // slot is taken; the handler returns a stick for slot 1 whole and gives nothing from input
        // slot 0.
        assertEquals(listOf(384, 1, 0), listOf(machine.progress, items(0).insertItem(1, ItemStack(Items.STICK), false).getCount(), items(0).extractItem(0, 1, false).getCount()))
    }

    @Test
    fun `data generation writes the machine recipes the mod ships`() {
        val output = Files.createTempDirectory("data")
        Launcher.runData(output)
        val files = Files.walk(output).filter(Files::isRegularFile).toList()
        // There are 12 files, matching the 12 recipes counted in the start test.
        assertEquals(12, files.size)
        // Each generated file must equal, as text, the file at the same relative path in the
        // resources folder two levels above the working directory.
        for (file in files) assertEquals(Files.readString(Path.of("../../src/main/resources").resolve(output.relativize(file))), Files.readString(file))
    }

    // Places a cable bus at (x, 0, 0) in the given level and adds a white cable part of the given
    // tier to it.
    private fun cable(x: Int, tier: CableTier, level: Level = this.level) =
        place<CableBusBlockEntity>(x, 0, AEBlocks.CABLE_BUS.block(), level).addPart(ModItems.cable(tier, AEColor.WHITE).get(), null, null) as TieredCablePart

    // This node is created with no position, so it joins nothing on its own.
    private fun plainNode() = GridHelper.createManagedNode(Any()).also { it.create(level, null) }.getNode() as GridNode

    @Test
    fun `tiered cables carry their tier's channels, a link side A's, else side B's, else AE2's own`() {
        val node = cable(0, CableTier.ELITE).getGridNode() as GridNode
        // Placed beside the elite cable at x = 0, so the two connect.
        cable(1, CableTier.ADVANCED)
        // The expected values are 128 for the elite node, 64 for its link to the advanced cable,
        // 256 for a link from a plain node as side A to a flawless cable, and 8 for a plain node
        // and for a link between two plain nodes; the flawless cable at x = 3 has no neighbour,
        // since x = 2 is empty.
        assertEquals(listOf(128, 64, 256, 8, 8), listOf(node.getMaxChannels(), node.getConnections().single().getMaxChannels(),
            GridHelper.createConnection(plainNode(), cable(3, CableTier.FLAWLESS).getGridNode()!!).getMaxChannels(), plainNode().getMaxChannels(),
            GridHelper.createConnection(plainNode(), plainNode()).getMaxChannels()))
    }

    @Test
    fun `recolouring swaps the cable item, sets the grid colour and tells the host, on the server only`() {
        val part = cable(0, CableTier.FLAWLESS)
        val calls = mutableListOf<String>()
        // This host only records the calls it gets, so the order of notifications can be checked.
        part.setPartHostInfo(null, object : IPartHost {
            override fun getBlockEntity() = part.getBlockEntity()!!
            override fun getPart(side: Direction?): IPart? = null
            override fun partChanged() { calls += "changed" }
            override fun markForUpdate() { calls += "update" }
            override fun markForSave() { calls += "save" }
        }, part.getBlockEntity()!!)
        // Asking for the colour the cable already has returns false.
        assertFalse(part.changeColor(AEColor.WHITE, player))
        // The host must hear partChanged, then markForUpdate, then markForSave.
        assertTrue(part.changeColor(AEColor.BLUE, player) && calls == listOf("changed", "update", "save") && part.getGridNode()!!.getGridColor() == AEColor.BLUE)
        assertSame(ModItems.cable(CableTier.FLAWLESS, AEColor.BLUE).get(), part.getPartItem())
        // This cable sits in a separate client level; there changeColor returns true, but the
        // colour stays white.
        val client = cable(0, CableTier.FLAWLESS, ClientLevel())
        assertTrue(client.changeColor(AEColor.RED, player) && client.getCableColor() == AEColor.WHITE)
    }

    // Counts the lines drawn in the after-translucent-blocks stage: it posts that render event
    // with a camera at the origin and halves the entries recorded under the lines render type, two
    // per line, giving 0 when there are none.
    private fun lines() = Minecraft.getInstance().renderBuffers().bufferSource().let {
        it.endBatch()
        NeoForge.EVENT_BUS.post(RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS, Camera(Vec3(0.0, 0.0, 0.0))))
        (it.recorded[RenderType.lines()]?.size ?: 0) / 2
    }

    @Test
    fun `a memory card pairs two connectors, whose grids join by a 32 channel link the client draws until one goes`() {
        val basic = place<AbstractWirelessConnectorBlockEntity>(0, 0, ModBlocks.BASIC_WIRELESS_CONNECTOR.get())
        // Placed 40 blocks away with nothing in between, so only the pairing can join the two.
        val elite = place<AbstractWirelessConnectorBlockEntity>(40, 0, ModBlocks.ELITE_WIRELESS_CONNECTOR.get())
        val node = basic.getMainNode().getNode() as GridNode
        // Exports the basic connector's settings into a memory-card component map and imports them
        // into the elite connector, which pairs the two.
        elite.importSettings(SettingsFrom.MEMORY_CARD, DataComponentMap.builder().also { basic.exportSettings(SettingsFrom.MEMORY_CARD, it, null) }.build(), null)
        // The link carries 32 channels, and the client draws one line for it.
        assertEquals(listOf(32, 1), listOf(node.getConnections().single().getMaxChannels(), lines()))
        level.removeBlock(elite.blockPos, false)
        // Removing the elite connector drops both the link and the drawn line.
        assertEquals(listOf(0, 0), listOf(node.getConnections().size, lines()))
    }

    @Test
    fun `fresh connectors never share a frequency, and a reloaded one keeps its own, marked used`() {
        val first = place<AbstractWirelessConnectorBlockEntity>(0, 0, ModBlocks.ULTIMATE_WIRELESS_CONNECTOR.get())
        // Two freshly placed connectors of different tiers get different frequencies.
        assertNotEquals(first.frequency, place<AbstractWirelessConnectorBlockEntity>(2, 0, ModBlocks.ADVANCED_WIRELESS_CONNECTOR.get()).frequency)
        reload(first)
        // The entity read back after the reload keeps the saved frequency.
        assertEquals(first.frequency, (level.getBlockEntity(first.blockPos) as AbstractWirelessConnectorBlockEntity).frequency)
        // The manager still counts that frequency as in use after the reload.
        assertTrue(WirelessFrequencyManager.INSTANCE.isFrequencyInUse(first.frequency))
    }

    // Places an access point at (0, 64) in this.level, powers it from a source just above unless
    // powered is false, puts any card straight into slot 0 and recomputes power. It returns the
    // idle drain and the squared signal distance to a player at (10, 64, 0) in the given level, or
    // null when there is no signal; only the player's level follows the level argument.
    private fun signal(card: ItemLike?, level: Level = this.level, powered: Boolean = true) = place<WirelessAccessPointBlockEntity>(0, 64, AEBlocks.WIRELESS_ACCESS_POINT.block()).let {
        if (powered) source(0, 65)
        card?.let { c -> it.getInternalInventory().setItemDirect(0, ItemStack(c)) }
        it.updatePower()
        it.getMainNode().getNode()!!.getIdlePowerUsage() to WirelessTerminalMenuHost(Player(level, "player").also { p -> p.position = BlockPos(10, 64, 0) }).getAccessPointSignal(it)?.distanceSquared
    }

    @Test
    fun `booster cards set the access point's drain and reach, across levels only the dimension card`() {
        // In the same level, the infinity card gives 50 and 256, the dimension card 100 and 1024,
        // and no card 1 and 100, the player being 10 blocks away; the drains match the config
        // defaults. A player in another level gets no signal through the infinity card.
        assertEquals(listOf(50.0 to 256.0, 100.0 to 1024.0, 1.0 to 100.0, 50.0 to null), listOf(ModItems.INFINITY_CARD, ModItems.DIMENSION_CARD, null).map { signal(it) } +
            signal(ModItems.INFINITY_CARD, ServerLevel()))
        // The dimension card reaches another level with the same values, while an unpowered point
        // with the infinity card still drains 50 but gives no signal.
        assertEquals(listOf(100.0 to 1024.0, 50.0 to null), listOf(signal(ModItems.DIMENSION_CARD, ServerLevel()), signal(ModItems.INFINITY_CARD, powered = false)))
        // These are simulated inserts into a fresh point's slot 0: the dimension card fits,
        // leaving 0, and a stick comes back whole.
        assertEquals(listOf(0, 1), listOf(ModItems.DIMENSION_CARD, Items.STICK).map { place<WirelessAccessPointBlockEntity>(0, 64, AEBlocks.WIRELESS_ACCESS_POINT.block()).getInternalInventory().insertItem(0, ItemStack(it), true).getCount() })
        val line = tooltip(ModItems.DIMENSION_CARD).single() as MutableComponent
        assertEquals("Reaches wireless terminals in every dimension" to setOf(ChatFormatting.DARK_GRAY, ChatFormatting.ITALIC), line.getString() to line.formats)
        assertTrue(ModItems.DIMENSION_CARD.get().isFoil(ItemStack(ModItems.DIMENSION_CARD)))
    }

    /** A 3x3x3 crafter of frames at the origin, its core at (1, 1, 1), its pattern storage above, with the given blocks instead of frames. */
    private fun crafter(vararg blocks: Pair<BlockPos, Block>, patterns: List<ItemStack> = listOf(ironToGoldStack.copy())): CrafterCoreBlockEntity {
        // The caller's blocks are added last, so a block given at (1, 1, 1) or (1, 2, 1) replaces
        // the core or the pattern storage.
        val placed = mapOf(BlockPos(1, 1, 1) to ModBlocks.MASSIVE_CRAFTER_CORE.get(), BlockPos(1, 2, 1) to ModBlocks.MASSIVE_CRAFTER_PATTERN_STORAGE.get()) + blocks
        // Fills all 27 positions of the cube, and any position missing from the map gets a frame.
        for (x in 0..2) for (y in 0..2) for (z in 0..2) BlockPos(x, y, z).let { level.setBlockAndUpdate(it, (placed[it] ?: ModBlocks.MASSIVE_CRAFTER_FRAME.get()).defaultBlockState()) }
        // Each pattern goes through the storage's item handler into slots 0 upward.
        patterns.forEachIndexed { slot, it -> level.getCapability(Capabilities.ItemHandler.BLOCK, BlockPos(1, 2, 1), null)!!.insertItem(slot, it, false) }
        return level.getBlockEntity(BlockPos(1, 1, 1)) as CrafterCoreBlockEntity
    }

    // getValue throws for a type and tier pair that has no block.
    private fun upgrade(type: UpgradeType, tier: UpgradeTier = UpgradeTier.ADVANCED) = ModBlocks.MASSIVE_CRAFTER_UPGRADES.getValue(type to tier).get()

    @Test
    fun `the crafter offers its patterns to the grid, takes crafts up to its capacity and finishes them after the shortened delay, across reloads formed and broken`() {
        val coalToDiamond = PatternDetailsHelper.encodeCraftingPattern(Array(9) { ItemStack(if (it == 0) Items.COAL else Items.AIR) }, ItemStack(Items.DIAMOND))
        // Puts an acceleration upgrade at corner (0, 2, 0) and a parallelism upgrade at corner (2,
        // 2, 2).
        val core = crafter(BlockPos(0, 2, 0) to upgrade(UpgradeType.ACCELERATION), BlockPos(2, 2, 2) to upgrade(UpgradeType.PARALLELISM),
            patterns = listOf(ironToGoldStack.copy(), coalToDiamond))
        // The source at (-1, 1, 0) touches the frame at (0, 1, 0), which joins the crafter to the
        // source's grid.
        val grid = source(-1, 1).getGrid()!!
        // The core is the only provider of the iron pattern, and the service knows both stored
        // patterns.
        assertEquals(listOf(listOf(core), 2), listOf(grid.getCraftingService().getProviders(ironToGold), (grid.getCraftingService() as CraftingService).getPatterns().size))
        // With nothing running, the crafter takes up to 1024 crafts, so a request for 1025 is
        // refused while 100 are taken.
        assertEquals(1024, core.canAccept(ironToGold))
        assertFalse(core.pushCrafts(ironToGold, arrayOf(), 1025, KeyCounter()))
        assertTrue(core.pushCrafts(ironToGold, arrayOf(), 100, KeyCounter()) && core.isBusy())
        // The structure is broken and the core reloaded, then the frame is restored and the new
        // core reloaded again, so the running crafts must survive both saves.
        level.removeBlock(BlockPos(2, 0, 0), false)
        reload(core)
        level.setBlockAndUpdate(BlockPos(2, 0, 0), ModBlocks.MASSIVE_CRAFTER_FRAME.get().defaultBlockState())
        reload(level.getBlockEntity(core.blockPos)!!)
        // Seventeen ticks give no gold, and the 18th delivers all 100 into stored; the delay here
        // is 18 ticks with the acceleration upgrade that the next test lists as -2 ticks.
        tick(17)
        assertEquals(0, stored.get(gold))
        tick()
        // Read back because each reload replaced the core's block entity.
        val reloaded = level.getBlockEntity(core.blockPos) as CrafterCoreBlockEntity
        assertTrue(stored.get(gold) == 100L && !reloaded.isBusy())
    }

    @Test
    fun `a stray block or a missing core forms no cluster, the crafter forming again once the stray is gone, a pattern needs a grid as large as its own, and the blocks tell their values`() {
        // This processing pattern spans a 9 by 9 grid, with iron in rows 0 to 4 and columns 0 to
        // 4, 25 inputs in all, so it needs a 5 by 5 grid.
        val large = PatternDetailsHelper.encodeProcessingPattern(List(81) { if (it % 9 < 5 && it < 45) GenericStack(iron, 1) else null }, listOf(GenericStack(gold, 1)))
        val core = crafter(patterns = listOf(large))
        // The plain cube forms with a core, but its grid is too small to offer the pattern.
        assertTrue(core.isCore && core.getAvailablePatterns().isEmpty())
        // An advanced grid expansion in place of the corner frame makes the pattern available.
        level.setBlockAndUpdate(BlockPos(0, 0, 0), upgrade(UpgradeType.GRID_EXPANSION).defaultBlockState())
        assertEquals(listOf(PatternDetailsHelper.decodePattern(large, level)), core.getAvailablePatterns())
        // A frame at (3, 0, 0) touches the cube from outside, and the cluster breaks up.
        level.setBlockAndUpdate(BlockPos(3, 0, 0), ModBlocks.MASSIVE_CRAFTER_FRAME.get().defaultBlockState())
        assertTrue(core.cluster == null && core.getAvailablePatterns().isEmpty())
        level.removeBlock(BlockPos(3, 0, 0), false)
        assertEquals(1, core.getAvailablePatterns().size)
        // A filler in the core's place leaves the frames without a cluster.
        level.setBlockAndUpdate(core.blockPos, ModBlocks.MASSIVE_CRAFTER_FILLER.get().defaultBlockState())
        assertNull((level.getBlockEntity(BlockPos(2, 0, 0)) as CrafterBlockEntity).cluster)
        // These are the first tooltip lines of the core, the pattern storage, an advanced
        // acceleration, a perfect parallelism and an elite grid expansion, in that order.
        assertEquals(listOf("Crafts: +1024", "Pattern slots: +72", "Crafting delay: -2 ticks", "Patterns at once: +16", "Crafting grid: 7\u04457"),
            listOf(ModBlocks.MASSIVE_CRAFTER_CORE.get(), ModBlocks.MASSIVE_CRAFTER_PATTERN_STORAGE.get(), upgrade(UpgradeType.ACCELERATION),
                upgrade(UpgradeType.PARALLELISM, UpgradeTier.PERFECT), upgrade(UpgradeType.GRID_EXPANSION, UpgradeTier.ELITE)).map { tooltip(it).first().getString() })
    }

    // A plan for the given number of iron-to-gold crafts; each call to usedItems also puts the
    // input amount of iron into stored, so the grid holds what the CPU pulls, and with fewer
    // inputs than crafts only that many can be fed.
    private fun job(crafts: Long, inputs: Long = crafts) = object : ICraftingPlan {
        override fun usedItems() = KeyCounter().also { stored.add(iron, inputs); it.add(iron, inputs) }
        override fun patternTimes() = mapOf(ironToGold to crafts)
    }

    // Builds an AE2 CPU on the node's grid and, when a job is given, fails the test unless the CPU
    // accepts it.
    private fun cpu(node: IManagedGridNode, job: ICraftingPlan?) = CraftingCPUCluster(node.getNode()!!).also { if (job != null) assertTrue(it.craftingLogic.trySubmitJob(node.getGrid()!!, job)) }
    // Runs one crafting step of the CPU, with 1 as the first argument, against its grid's crafting
    // and energy services; the tests read the result as the number of crafts pushed.
    private fun execute(cpu: CraftingCPUCluster) = cpu.getGrid()!!.let { cpu.craftingLogic.executeCrafting(1, it.getCraftingService() as CraftingService, it.getEnergyService(), level) }

    @Test
    fun `one CPU step pushes all of a job's crafts to the crafter at once, through AE2's and Advanced AE's CPUs`() {
        val core = crafter()
        val node = source(-1, 1)
        val grid = node.getGrid()!!
        val cpu = cpu(node, job(500))
        // All 500 crafts go out in this single step.
        assertEquals(500, execute(cpu))
        val job = cpu.craftingLogic.getJob() as ExecutingCraftingJobAccessor
        // Afterwards the CPU holds no iron, waits for 500 gold and tracks 500 items, and the
        // crafter has 1024 - 500 = 524 crafts of room left.
        assertEquals(listOf(0L, 500L, 500L, 524L), listOf(cpu.craftingLogic.inventory.list.get(iron), job.getWaitingFor().list.get(gold), job.getTimeTracker().maxItems, core.canAccept(ironToGold)))
        // Advanced AE's CPU on the same grid also pushes its 300 crafts in one step, and they fit
        // in the 524 left.
        val adv = net.pedroksl.advanced_ae.common.cluster.AdvCraftingCPU(node.getNode()!!).also { assertTrue(it.craftingLogic.trySubmitJob(grid, job(300))) }
        assertEquals(300, adv.craftingLogic.executeCrafting(1, grid.getCraftingService() as CraftingService, grid.getEnergyService(), level))
    }

    @Test
    fun `without a job or bulk providers AE2's own path runs, inputs for 40 crafts push 40, and a full crafter takes nothing`() {
        // This source has no crafter beside it, so its grid has no bulk provider.
        val lone = source(10, 10)
        val core = crafter()
        val node = source(-1, 1)
        // No job pushes 0, the lone grid pushes 0 of its 10 crafts, and a job of 500 with iron for
        // only 40 pushes 40, leaving 1024 - 40 = 984 of room.
        assertEquals(listOf(0, 0, 40, 984), listOf(execute(cpu(node, null)), execute(cpu(lone, job(10))), execute(cpu(node, job(500, 40))), core.canAccept(ironToGold).toInt()))
        assertTrue(core.pushCrafts(ironToGold, arrayOf(), 984, KeyCounter()))
        val full = cpu(node, job(10))
        // A full crafter takes none of 10 crafts, and the CPU keeps its 10 iron.
        assertEquals(listOf(0, 10), listOf(execute(full), full.craftingLogic.inventory.list.get(iron).toInt()))
    }

    @Test
    fun `EMI's plugin shows each machine's recipes and a table recipe padded to the smallest table, each category with its block`() {
        val emi = EmiRegistryImpl
        // There are six categories, each with one workstation: the item whose id equals the
        // category's id.
        assertTrue(emi.categories.size == 6 && emi.categories.all { emi.workstations[it]!!.single().let { s -> (s as EmiStack).items == listOf(BuiltInRegistries.ITEM.get(it.getId())) } })
        val machines = emi.recipes.filterIsInstance<MachineEmiRecipe>()
        // There are 12 machine recipes, each in the category named by its id's path up to the
        // first slash.
        assertTrue(machines.size == 12 && machines.all { it.category.getId().path == it.id.path.substringBefore('/') })
        val logic = machines.single { it.id.path == "advanced_inscriber/logic_processor" }
        assertEquals(listOf(Items.REDSTONE, Items.GOLD_INGOT, AEItems.SILICON.asItem(), AEItems.LOGIC_PROCESSOR.asItem()), (logic.inputs + logic.outputs).flatMap { (it as EmiStack).items })
        val table = emi.recipes.filterIsInstance<CraftingTableEmiRecipe>().single()
        // The single table recipe sits in the advanced crafting table category with 25 slots, a 5
        // by 5 grid in which only slots 0 and 4 are filled.
        assertEquals(listOf("advanced_crafting_table", 25, listOf(0, 4)), listOf(table.category.getId().path, table.inputs.size, table.inputs.indices.filter { (table.inputs[it] as EmiStack).items.isNotEmpty() }))
    }

    companion object {
        init {
            // Runs once, when the class first loads, before any test, so every test shares the
            // started mod.
            Launcher.start(true)
        }
    }
}
