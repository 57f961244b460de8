// Stand-in for AE2's powered block entities.
package appeng.blockentity.powersink

import appeng.api.config.*
import appeng.blockentity.AEBaseInvBlockEntity
import net.minecraft.core.*
import net.minecraft.nbt.CompoundTag
import net.minecraft.world.level.block.entity.BlockEntityType
import net.minecraft.world.level.block.state.BlockState
import net.neoforged.neoforge.energy.IEnergyStorage

abstract class AEBasePoweredBlockEntity(type: BlockEntityType<*>, pos: BlockPos, state: BlockState) : AEBaseInvBlockEntity(type, pos, state) {
  private var internalCurrentPower = 0.0
  private var internalMaxPower = 10000.0

  fun getInternalCurrentPower() = internalCurrentPower
  fun getInternalMaxPower() = internalMaxPower
  fun setInternalMaxPower(power: Double) { internalMaxPower = power }

  /**
   * Ignores the multiplier, which AE2 applies, and takes at most the power currently stored.
   */
  fun extractAEPower(amount: Double, mode: Actionable, multiplier: PowerMultiplier) =
    minOf(amount, internalCurrentPower).also { if (mode == Actionable.MODULATE) internalCurrentPower -= it }

  fun getEnergyStorage(side: Direction?) = object : IEnergyStorage {
    override fun receiveEnergy(toReceive: Int, simulate: Boolean) =
      minOf(toReceive, ((internalMaxPower - internalCurrentPower) * 2).toInt()).also { if (!simulate) internalCurrentPower += it / 2.0 }
  }

  override fun saveAdditional(tag: CompoundTag, registries: HolderLookup.Provider) {
    super.saveAdditional(tag, registries)
    tag.putDouble("internalCurrentPower", internalCurrentPower)
  }
  override fun loadAdditional(tag: CompoundTag, registries: HolderLookup.Provider) {
    super.loadAdditional(tag, registries)
    internalCurrentPower = tag.getDouble("internalCurrentPower")
  }
}
