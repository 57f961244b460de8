/*
 * Enumerates the three cable tiers, each with a fixed capacity (64, 128 and 256) and a lowercase
 * id taken from its constant name. The Kotlin-style entries list is built once from values() and
 * shared by every caller.
 */
package dev.jalvatec.ae.common.block.cable;

import java.util.Locale;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CableTier {
    ADVANCED(64),
    ELITE(128),
    FLAWLESS(256);

    private static final EnumEntries<CableTier> ENTRIES = EnumEntriesKt.enumEntries(values());

    private final int capacity;
    @NotNull private final String id;

    CableTier(int capacity) {
        this.capacity = capacity;
        // Locale.ROOT keeps the id the same under any default locale, so ELITE always becomes
        // elite.
        this.id = name().toLowerCase(Locale.ROOT);
    }

    public int getCapacity() {
        return capacity;
    }

    @NotNull
    public String getId() {
        return id;
    }

    @NotNull
    public static EnumEntries<CableTier> getEntries() {
        return ENTRIES;
    }
}
