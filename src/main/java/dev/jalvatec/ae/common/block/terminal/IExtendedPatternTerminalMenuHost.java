/*
 * Terminal host contract used by menus that adds access to the extended pattern encoding logic on
 * top of the standard AE terminal host.
 */
package dev.jalvatec.ae.common.block.terminal;

import appeng.api.storage.ITerminalHost;

import dev.jalvatec.ae.common.logic.pattern.ExtendedPatternEncodingLogic;

import org.jetbrains.annotations.NotNull;

public interface IExtendedPatternTerminalMenuHost extends ITerminalHost {
    @NotNull
    ExtendedPatternEncodingLogic getLogic();
}
