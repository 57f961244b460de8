/*
 * Registers every block entity type of the mod through the shared Registrate instance and links
 * each type back to its blocks. Each static field calls blockEntity while the class initializes,
 * so all registrations are queued as soon as the class is first used. The registration callback
 * resolves the blocks, sets the block entity's item and installs server and client tickers where
 * the entity class supports them. Public getters hand the resulting entries to other registries,
 * for example the capability setup.
 */
package dev.jalvatec.ae.common.registry;

import appeng.block.AEBaseEntityBlock;
import appeng.blockentity.AEBaseBlockEntity;
import appeng.blockentity.ClientTickingBlockEntity;
import appeng.blockentity.ServerTickingBlockEntity;

import com.tterrag.registrate.builders.BlockEntityBuilder;
import com.tterrag.registrate.util.entry.BlockEntityEntry;
import com.tterrag.registrate.util.entry.BlockEntry;
import com.tterrag.registrate.util.nullness.NonNullSupplier;

import dev.jalvatec.ae.common.blockentity.AdvancedInscriberBlockEntity;
import dev.jalvatec.ae.common.blockentity.ChargerBlockEntity;
import dev.jalvatec.ae.common.blockentity.FluixAggregatorBlockEntity;
import dev.jalvatec.ae.common.blockentity.massive.CrafterBlockEntity;
import dev.jalvatec.ae.common.blockentity.massive.CrafterCoreBlockEntity;
import dev.jalvatec.ae.common.blockentity.massive.PatternStorageBlockEntity;
import dev.jalvatec.ae.common.blockentity.wireless.AdvancedWirelessConnectorBlockEntity;
import dev.jalvatec.ae.common.blockentity.wireless.BasicWirelessConnectorBlockEntity;
import dev.jalvatec.ae.common.blockentity.wireless.EliteWirelessConnectorBlockEntity;
import dev.jalvatec.ae.common.blockentity.wireless.UltimateWirelessConnectorBlockEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityTicker;

public final class ModBlockEntities {
    public static final ModBlockEntities INSTANCE = new ModBlockEntities();

    /**
     * The ModBlocks getters are called during this class's initialization, so ModBlocks must
     * already hold its entries by then.
     */
    private static final BlockEntityEntry<AdvancedInscriberBlockEntity> ADVANCED_INSCRIBER =
            blockEntity("advanced_inscriber", AdvancedInscriberBlockEntity.class, AdvancedInscriberBlockEntity::new, ModBlocks.INSTANCE.getADVANCED_INSCRIBER());

    private static final BlockEntityEntry<ChargerBlockEntity> CHARGER =
            blockEntity("charger", ChargerBlockEntity.class, ChargerBlockEntity::new, ModBlocks.INSTANCE.getCHARGER());

    private static final BlockEntityEntry<FluixAggregatorBlockEntity> FLUIX_AGGREGATOR = blockEntity("fluix_aggregator",
            FluixAggregatorBlockEntity.class,
            FluixAggregatorBlockEntity::new,
            ModBlocks.INSTANCE.getFLUIX_AGGREGATOR());

    // Wireless connector block entities.
    private static final BlockEntityEntry<BasicWirelessConnectorBlockEntity> BASIC_WIRELESS_CONNECTOR =
            blockEntity("basic_wireless_connector", BasicWirelessConnectorBlockEntity.class, BasicWirelessConnectorBlockEntity::new,
                    ModBlocks.INSTANCE.getBASIC_WIRELESS_CONNECTOR());

    private static final BlockEntityEntry<AdvancedWirelessConnectorBlockEntity> ADVANCED_WIRELESS_CONNECTOR =
            blockEntity("advanced_wireless_connector", AdvancedWirelessConnectorBlockEntity.class, AdvancedWirelessConnectorBlockEntity::new,
                    ModBlocks.INSTANCE.getADVANCED_WIRELESS_CONNECTOR());

    private static final BlockEntityEntry<EliteWirelessConnectorBlockEntity> ELITE_WIRELESS_CONNECTOR =
            blockEntity("elite_wireless_connector", EliteWirelessConnectorBlockEntity.class, EliteWirelessConnectorBlockEntity::new,
                    ModBlocks.INSTANCE.getELITE_WIRELESS_CONNECTOR());

    private static final BlockEntityEntry<UltimateWirelessConnectorBlockEntity> ULTIMATE_WIRELESS_CONNECTOR =
            blockEntity("ultimate_wireless_connector", UltimateWirelessConnectorBlockEntity.class, UltimateWirelessConnectorBlockEntity::new,
                    ModBlocks.INSTANCE.getULTIMATE_WIRELESS_CONNECTOR());

    // The Massive Crafter block entity type is shared by every crafter structure block
    // (frame, glass, filler, and all upgrade blocks).
    private static final BlockEntityEntry<CrafterBlockEntity> MASSIVE_CRAFTER =
            blockEntity("massive_crafter", CrafterBlockEntity.class, CrafterBlockEntity::new, crafterBlocks());

    /**
     * The core and pattern storage get their own types, unlike the frame, glass, filler and
     * upgrade blocks, which share the single crafter type above.
     */
    private static final BlockEntityEntry<CrafterCoreBlockEntity> MASSIVE_CRAFTER_CORE =
            blockEntity("massive_crafter_core", CrafterCoreBlockEntity.class, CrafterCoreBlockEntity::new,
                    ModBlocks.INSTANCE.getMASSIVE_CRAFTER_CORE());

    private static final BlockEntityEntry<PatternStorageBlockEntity> MASSIVE_CRAFTER_PATTERN_STORAGE =
            blockEntity("massive_crafter_pattern_storage", PatternStorageBlockEntity.class, PatternStorageBlockEntity::new,
                    ModBlocks.INSTANCE.getMASSIVE_CRAFTER_PATTERN_STORAGE());

    private ModBlockEntities() {
    }

    /**
     * Collects every block that carries the shared crafter block entity. Order matters:
     * blockEntity uses the first entry's item, so frame must stay first.
     */
    private static BlockEntry<?>[] crafterBlocks() {
        var blocks = new ArrayList<BlockEntry<?>>(List.of(
                ModBlocks.INSTANCE.getMASSIVE_CRAFTER_FRAME(),
                ModBlocks.INSTANCE.getMASSIVE_CRAFTER_GLASS(),
                ModBlocks.INSTANCE.getMASSIVE_CRAFTER_FILLER()));
        // Upgrade blocks follow the three fixed blocks in the map's value order; their position
        // never affects the chosen item.
        blocks.addAll(ModBlocks.INSTANCE.getMASSIVE_CRAFTER_UPGRADES().values());
        return blocks.toArray(new BlockEntry<?>[0]);
    }

    /**
     * Registers one block entity type valid for all given blocks and, once the type exists, wires
     * it into each block. The entries are resolved only inside the callback, after the blocks
     * themselves are registered.
     */
    private static <T extends AEBaseBlockEntity> BlockEntityEntry<T> blockEntity(String id, Class<T> entityClass, BlockEntityBuilder.BlockEntityFactory<T> factory, BlockEntry<?>... entries) {
        // At least one entry is required because the callback reads blocks[0] for the item.
        if (entries.length == 0) {
            throw new IllegalArgumentException("Must provide at least one block entry");
        }

        // noinspection unchecked
        NonNullSupplier<Block>[] valid = Arrays.copyOf(entries, entries.length, NonNullSupplier[].class);

        //noinspection deprecation
        return ModRegistry.INSTANCE.getREGISTRATE().blockEntity(id, factory)
                .validBlocks(valid)
                .onRegister(entityType -> {
                    // Every entry must be an AEBaseEntityBlock; any other block makes this cast
                    // fail when the type registers.
                    AEBaseEntityBlock[] blocks = Arrays.stream(entries)
                            .map(e -> (AEBaseEntityBlock) e.get())
                            .toArray(AEBaseEntityBlock[]::new);

                    // Only the first block's item is used; for the crafter type, that is the
                    // frame's item.
                    AEBaseBlockEntity.registerBlockEntityItem(entityType, blocks[0].asItem());

                    // Tickers are chosen from the declared class, not an instance: a class that
                    // does not implement the ticking interface gets null, meaning no ticker on
                    // that side.
                    var server = ServerTickingBlockEntity.class.isAssignableFrom(entityClass) ?
                            (BlockEntityTicker<T>) (level, pos, state, be) -> ((ServerTickingBlockEntity) be).serverTick()
                            : null;
                    var client = ClientTickingBlockEntity.class.isAssignableFrom(entityClass) ?
                            (BlockEntityTicker<T>) (level, pos, state, be) -> ((ClientTickingBlockEntity) be).clientTick()
                            : null;
                    // The same type and tickers are attached to each listed block, so any of them
                    // can host this block entity.
                    for (var block : blocks) {
                        block.setBlockEntity(entityClass, entityType, client, server);
                    }

                })
                .register();
    }

    /**
     * Has no body; calling it just forces the static fields, and with them all registrations, to
     * be initialized.
     */
    public void init() {
    }

    /**
     * The getters return the Registrate entries; call get() on them only after registration has
     * run.
     */
    public BlockEntityEntry<AdvancedInscriberBlockEntity> getADVANCED_INSCRIBER() {
        return ADVANCED_INSCRIBER;
    }

    public BlockEntityEntry<ChargerBlockEntity> getCHARGER() {
        return CHARGER;
    }

    public BlockEntityEntry<FluixAggregatorBlockEntity> getFLUIX_AGGREGATOR() {
        return FLUIX_AGGREGATOR;
    }

    public BlockEntityEntry<BasicWirelessConnectorBlockEntity> getBASIC_WIRELESS_CONNECTOR() {
        return BASIC_WIRELESS_CONNECTOR;
    }

    public BlockEntityEntry<AdvancedWirelessConnectorBlockEntity> getADVANCED_WIRELESS_CONNECTOR() {
        return ADVANCED_WIRELESS_CONNECTOR;
    }

    public BlockEntityEntry<EliteWirelessConnectorBlockEntity> getELITE_WIRELESS_CONNECTOR() {
        return ELITE_WIRELESS_CONNECTOR;
    }

    public BlockEntityEntry<UltimateWirelessConnectorBlockEntity> getULTIMATE_WIRELESS_CONNECTOR() {
        return ULTIMATE_WIRELESS_CONNECTOR;
    }

    public BlockEntityEntry<CrafterBlockEntity> getMASSIVE_CRAFTER() {
        return MASSIVE_CRAFTER;
    }

    public BlockEntityEntry<CrafterCoreBlockEntity> getMASSIVE_CRAFTER_CORE() {
        return MASSIVE_CRAFTER_CORE;
    }

    public BlockEntityEntry<PatternStorageBlockEntity> getMASSIVE_CRAFTER_PATTERN_STORAGE() {
        return MASSIVE_CRAFTER_PATTERN_STORAGE;
    }
}
