// Stand-in for AE2's networked block entity bases.
package appeng.blockentity.grid

import appeng.api.networking.IInWorldGridNodeHost
import appeng.blockentity.*
import appeng.blockentity.powersink.AEBasePoweredBlockEntity
import net.minecraft.core.BlockPos
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockState

/**
 * Only marks the host; the node lives in AEBaseBlockEntity here, unlike AE2.
 */
abstract class AENetworkedBlockEntity(type: BlockEntityType<*>, pos: BlockPos, state: BlockState) : AEBaseBlockEntity(type, pos, state), IInWorldGridNodeHost

abstract class AENetworkedInvBlockEntity(type: BlockEntityType<*>, pos: BlockPos, state: BlockState) : AEBaseInvBlockEntity(type, pos, state), IInWorldGridNodeHost

abstract class AENetworkedPoweredBlockEntity(type: BlockEntityType<*>, pos: BlockPos, state: BlockState) : AEBasePoweredBlockEntity(type, pos, state), IInWorldGridNodeHost
