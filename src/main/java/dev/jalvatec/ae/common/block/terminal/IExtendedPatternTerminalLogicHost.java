/*
 * Contract for objects that own extended pattern encoding logic. It exposes that logic, a level
 * that may be null, and a hook to mark state for saving.
 */
package dev.jalvatec.ae.common.block.terminal;

import dev.jalvatec.ae.common.logic.pattern.ExtendedPatternEncodingLogic;

import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IExtendedPatternTerminalLogicHost {
    @NotNull
    ExtendedPatternEncodingLogic getLogic();

    @Nullable
    Level getLevel();

    void markForSave();
}
