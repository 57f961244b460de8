// Stand-in for AE2's terminal parts.
package appeng.parts.reporting

import appeng.api.parts.IPartItem
import appeng.api.storage.ITerminalHost
import appeng.parts.AEBasePart

abstract class AbstractTerminalPart(partItem: IPartItem<*>) : AEBasePart(partItem), ITerminalHost
