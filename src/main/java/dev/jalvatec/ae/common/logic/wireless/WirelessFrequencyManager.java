/*
 * Hands out random long frequencies that no other caller holds, tracking taken values in one
 * static concurrent set shared through the single INSTANCE. Callers reserve a value with
 * generateUniqueFrequency or markFrequencyUsed, test it with isFrequencyInUse, and hand it back
 * with releaseFrequency so it can be drawn again.
 */
package dev.jalvatec.ae.common.logic.wireless;

import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.util.RandomSource;

import org.jetbrains.annotations.NotNull;

public final class WirelessFrequencyManager {
    public static final @NotNull WirelessFrequencyManager INSTANCE = new WirelessFrequencyManager();
    private static final ConcurrentHashMap.KeySetView<Long, Boolean> usedFrequencies = ConcurrentHashMap.newKeySet();
    private static final RandomSource random = RandomSource.create();

    public final boolean isFrequencyInUse(long frequency) {
        // Zero is always reported as free, even if it is present in the set.
        return frequency != 0 && usedFrequencies.contains(frequency);
    }

    public final int getUsedFrequencyCount() {
        return usedFrequencies.size();
    }

    public final void markFrequencyUsed(long frequency) {
        if (frequency != 0) {
            usedFrequencies.add(frequency);
        }
    }

    private WirelessFrequencyManager() {}

    /**
     * Keeps drawing until it gets a value the set does not contain, then records that value before
     * returning it.
     */
    public final long generateUniqueFrequency() {
        long frequency;
        do {
            frequency = random.nextLong();
        } while (isFrequencyInUse(frequency));
        usedFrequencies.add(frequency);
        return frequency;
    }

    public final void releaseFrequency(long frequency) {
        usedFrequencies.remove(frequency);
    }
}
