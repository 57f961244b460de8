package dev.jalvatec.ae.common.block.terminal

import appeng.api.parts.IPartItem
import appeng.parts.reporting.AbstractTerminalPart
import dev.jalvatec.ae.common.logic.pattern.ExtendedPatternEncodingLogic

// Placeholder: the extended pattern terminal is not written yet, so its menu is not opened.
class ExtendedPatternEncodingTerminalPart(partItem: IPartItem<*>) :
    AbstractTerminalPart(partItem), IExtendedPatternTerminalLogicHost, IExtendedPatternTerminalMenuHost {
    private val logic = ExtendedPatternEncodingLogic(this)

    override fun getLogic() = logic
    override fun markForSave() = getHost().markForSave()
}
