/*
 * Implements an all-or-nothing transfer. A simulated pass over every slot first confirms that the
 * whole stack fits, then a real pass inserts it inside a batch. A snapshot of all slots taken
 * beforehand lets any shortfall or exception restore the inventory exactly. Each method returns
 * false on failure instead of throwing, except when an insert itself throws.
 */
package dev.jalvatec.ae.common.compat.draconicevolution;

import appeng.api.AECapabilities;
import appeng.api.behaviors.GenericInternalInventory;
import appeng.api.config.Actionable;
import appeng.api.stacks.AEItemKey;
import appeng.api.stacks.GenericStack;

import com.brandon3055.draconicevolution.blocks.tileentity.TileFusionCraftingCore;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Moves fusion crafting output into the AE2 generic internal inventory adjacent to the core
 * on the pattern provider side.
 *
 * If no insertable inventory exists, nothing is transferred.
 */
public final class FusionOutputTransfer {
    @NotNull
    public static final FusionOutputTransfer INSTANCE = new FusionOutputTransfer();

    /**
     * Inserts the whole output stack or nothing; returns whether it was transferred.
     */
    public boolean transfer(@NotNull TileFusionCraftingCore core, @NotNull Direction patternProviderSide, @NotNull ItemStack output) {
        // A core that is not placed in a level has no neighbours to query, so the transfer fails.
        @Nullable Level level = core.getLevel();
        if (level == null) {
            return false;
        }

        // The target is the block one step from the core toward the pattern provider. It is
        // queried on its opposite face, the face that points back at the core.
        BlockPos targetPos = core.getBlockPos().relative(patternProviderSide);
        @Nullable GenericInternalInventory inventory = level.getCapability(
                AECapabilities.GENERIC_INTERNAL_INV,
                targetPos,
                patternProviderSide.getOpposite()
        );
        if (inventory == null) {
            return false;
        }

        @Nullable AEItemKey key = AEItemKey.of(output);
        // AEItemKey.of yields null for an empty stack, so empty output reports a failed transfer.
        if (key == null) {
            return false;
        }

        long amount = output.getCount();

        if (!inventory.canInsert()) {
            return false;
        }

        // The size is read once and passed to both passes, so both iterate over the same slots.
        int size = inventory.size();

        if (!canInsert(inventory, key, amount, size)) {
            return false;
        }

        return insert(inventory, key, amount, size);
    }

    private boolean canInsert(GenericInternalInventory inventory, AEItemKey key, long amount, int inventorySize) {
        long remaining = amount;
        // Fills the slots in order. Example: 64 items with slots accepting 40 and then 30 leaves
        // 24 after slot 0, then 0 after slot 1, so the check passes.
        for (int slot = 0; slot < inventorySize; ++slot) {
            if (remaining <= 0) {
                break;
            }
            remaining -= inventory.insert(slot, key, remaining, Actionable.SIMULATE);
        }
        // Each slot is simulated on its own against the current contents, so a pass here does not
        // strictly guarantee the real pass. insert therefore checks again and rolls back.
        return remaining <= 0;
    }

    private boolean insert(GenericInternalInventory inventory, AEItemKey key, long amount, int inventorySize) {
        long remaining = amount;
        // Snapshot of every slot so a partial insert can be rolled back
        List<GenericStack> snapshot = new ArrayList<>(Math.max(inventorySize, 0));
        for (int slot = 0; slot < inventorySize; ++slot) {
            snapshot.add(inventory.getStack(slot));
        }

        inventory.beginBatch();
        try {
            for (int slot = 0; slot < inventorySize; ++slot) {
                if (remaining <= 0) {
                    break;
                }
                long inserted = inventory.insert(slot, key, remaining, Actionable.MODULATE);
                // Only positive amounts are subtracted, so a slot that reports zero or a negative
                // value cannot raise the remaining count.
                if (inserted > 0) {
                    remaining -= inserted;
                }
            }

            // The real inserts are committed, and the batch is closed normally, only when the full
            // amount was placed.
            if (remaining <= 0) {
                inventory.endBatch();
                return true;
            } else {
                // A partial fill is undone by restoring every slot from the snapshot. The batch is
                // then closed with endBatchSuppressed, since the net contents are unchanged.
                restoreInventory(inventory, snapshot);
                inventory.endBatchSuppressed();
                return false;
            }
        } catch (RuntimeException e) {
            // The inventory is restored before the exception is rethrown, so a failing insert
            // never leaves a partial stack behind.
            restoreInventory(inventory, snapshot);
            inventory.endBatchSuppressed();
            throw e;
        }
    }

    private void restoreInventory(GenericInternalInventory inventory, List<GenericStack> snapshot) {
        // Writes back one stack per snapshot entry in slot order, overwriting whatever the inserts
        // placed there.
        for (int slot = 0; slot < snapshot.size(); ++slot) {
            inventory.setStack(slot, snapshot.get(slot));
        }
    }

    private FusionOutputTransfer() {}
}
