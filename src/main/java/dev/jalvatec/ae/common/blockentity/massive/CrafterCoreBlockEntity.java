/*
 * Makes a crafter block act as an AE2 crafting provider and grid tickable by forwarding the
 * crafting and ticking calls to its cluster's BulkCraftingService. Each forwarding method checks
 * isCore(), then follows cluster to service, and returns a neutral value (empty list, 0, false or
 * SLEEP) when any link is missing, so only the core of a formed cluster does crafting work. The
 * constructor registers the entity on its main grid node under three service interfaces. On save,
 * the core writes the service state under "crafting", or reuses the previously saved state when no
 * live state can be written.
 */
package dev.jalvatec.ae.common.blockentity.massive;

import appeng.api.crafting.IPatternDetails;
import appeng.api.networking.IGridNode;
import appeng.api.networking.crafting.ICraftingProvider;
import appeng.api.networking.ticking.IGridTickable;
import appeng.api.networking.ticking.TickRateModulation;
import appeng.api.networking.ticking.TickingRequest;
import appeng.api.stacks.KeyCounter;

import dev.jalvatec.ae.common.logic.crafter.BulkCraftingProvider;
import dev.jalvatec.ae.common.logic.crafter.BulkCraftingService;
import dev.jalvatec.ae.common.logic.crafter.CrafterCluster;

import java.util.List;

import kotlin.collections.CollectionsKt;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public final class CrafterCoreBlockEntity extends CrafterBlockEntity implements BulkCraftingProvider, IGridTickable {
    @NotNull
    public List<IPatternDetails> getAvailablePatterns() {
        if (!this.isCore()) {
            return CollectionsKt.emptyList();
        }
        CrafterCluster cluster = this.getCluster();
        if (cluster != null) {
            BulkCraftingService service = cluster.getCraftingService();
            if (service != null) {
                List<IPatternDetails> patterns = service.getAvailablePatterns();
                // The service may hand back null, which is turned into an empty list so the grid
                // never sees null.
                if (patterns != null) {
                    return patterns;
                }
            }
        }
        return CollectionsKt.emptyList();
    }

    @Override
    public long canAccept(@NotNull IPatternDetails pattern) {
        if (!this.isCore()) {
            return 0L;
        }
        CrafterCluster cluster = this.getCluster();
        if (cluster != null) {
            BulkCraftingService service = cluster.getCraftingService();
            if (service != null) {
                return service.canAccept(pattern);
            }
        }
        return 0L;
    }

    /**
     * False here means the pattern was not pushed, whether because this block is not the core or
     * because the cluster has no service yet.
     */
    public boolean pushPattern(@NotNull IPatternDetails patternDetails, @NotNull KeyCounter[] inputHolder) {
        if (!this.isCore()) {
            return false;
        }
        CrafterCluster cluster = this.getCluster();
        if (cluster != null) {
            BulkCraftingService service = cluster.getCraftingService();
            if (service != null) {
                return service.pushPattern(patternDetails, inputHolder);
            }
        }
        return false;
    }

    /**
     * Asks the grid to re-read this provider's patterns; call it after the service's pattern set
     * changes, or the grid keeps the old list.
     */
    public final void notifyPatternsChanged() {
        ICraftingProvider.requestUpdate(this.getMainNode());
    }

    @Override
    public boolean pushCrafts(@NotNull IPatternDetails pattern, @NotNull KeyCounter[] inputs, long count, @NotNull KeyCounter containerItemsPerCraft) {
        if (!this.isCore()) {
            return false;
        }
        CrafterCluster cluster = this.getCluster();
        if (cluster != null) {
            BulkCraftingService service = cluster.getCraftingService();
            if (service != null) {
                return service.pushCrafts(pattern, inputs, count, containerItemsPerCraft);
            }
        }
        return false;
    }

    public CrafterCoreBlockEntity(@NotNull BlockEntityType<?> type, @NotNull BlockPos pos, @NotNull BlockState state) {
        super(type, pos, state);
        // Registering one object under all three interfaces lets the grid reach it as a tickable,
        // as a crafting provider and as a bulk provider.
        this.getMainNode().addService(IGridTickable.class, this).addService(ICraftingProvider.class, this).addService(BulkCraftingProvider.class, this);
    }

    @NotNull
    public TickRateModulation tickingRequest(@NotNull IGridNode node, int ticksSinceLastCall) {
        if (!this.isCore()) {
            return TickRateModulation.SLEEP;
        }
        CrafterCluster cluster = this.getCluster();
        if (cluster != null) {
            BulkCraftingService service = cluster.getCraftingService();
            if (service != null) {
                return service.tickingRequest(node, ticksSinceLastCall);
            }
        }
        return TickRateModulation.SLEEP;
    }

    @NotNull
    public TickingRequest getTickingRequest(@NotNull IGridNode node) {
        CrafterCluster cluster = this.getCluster();
        BulkCraftingService service;
        if (cluster != null) {
            service = cluster.getCraftingService();
        } else {
            service = null;
        }
        if (service != null) {
            TickingRequest request = service.getTickingRequest(node);
            if (request != null) {
                return request;
            }
        }
        // Without a service, the node starts asleep at a fixed 20 ticks between calls.
        return new TickingRequest(20, 20, true);
    }

    @Override
    public void saveAdditional(@NotNull CompoundTag data, @NotNull HolderLookup.Provider registries) {
        super.saveAdditional(data, registries);
        // Only the core, or a core outside any cluster, writes the "crafting" tag; other members
        // save only the base data.
        if (this.getCluster() != null && !this.isCore()) {
            return;
        }
        CrafterCluster cluster = this.getCluster();
        CompoundTag craftingState;
        if (cluster != null) {
            // writeToNbt takes the level, so live state is written only when the level is known.
            if (this.getLevel() != null) {
                craftingState = new CompoundTag();
                cluster.getCraftingService().writeToNbt(craftingState, this.getLevel());
            } else {
                craftingState = null;
            }
            // Only reached as true in the no-level branch; the last saved crafting state is used
            // instead, so the tag isn't dropped.
            if (craftingState == null) {
                craftingState = this.getSavedCraftingState();
            }
        } else {
            // A core outside any cluster keeps whatever crafting state it last held.
            craftingState = this.getSavedCraftingState();
        }
        // When there is no state at all, no "crafting" tag is written.
        if (craftingState != null) {
            data.put("crafting", craftingState);
        }
    }

    /**
     * Reports busy only for the core of a cluster with a service; every other case is treated as
     * idle.
     */
    public boolean isBusy() {
        if (!this.isCore()) {
            return false;
        }
        CrafterCluster cluster = this.getCluster();
        if (cluster != null) {
            BulkCraftingService service = cluster.getCraftingService();
            if (service != null) {
                return service.isBusy();
            }
        }
        return false;
    }
}
