/*
 * Lists the six roles a block can take in the crafter multiblock; crafter block subclasses pass
 * one to their superclass constructor. The entries list is cached once.
 */
package dev.jalvatec.ae.common.block.massive;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum CrafterBlockRole {
    FRAME, GLASS, FILLER, CORE, PATTERN_STORAGE, UPGRADE;

    private static final EnumEntries<CrafterBlockRole> ENTRIES = EnumEntriesKt.enumEntries(values());

    @NotNull
    public static EnumEntries<CrafterBlockRole> getEntries() {
        return ENTRIES;
    }
}
