/*
 * Defines a wireless connector block entity variant whose logic lives entirely in
 * AbstractWirelessConnectorBlockEntity. It supplies only its own registered type and a number.
 */
package dev.jalvatec.ae.common.blockentity.wireless;

import dev.jalvatec.ae.common.blockentity.AbstractWirelessConnectorBlockEntity;
import dev.jalvatec.ae.common.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public final class EliteWirelessConnectorBlockEntity extends AbstractWirelessConnectorBlockEntity {
    public EliteWirelessConnectorBlockEntity(@NotNull BlockEntityType<EliteWirelessConnectorBlockEntity> type, @NotNull BlockPos pos, @NotNull BlockState blockState) {
        // Passes the registered ELITE_WIRELESS_CONNECTOR type and 128 to the base, double the
        // advanced variant's 64.
        super(ModBlockEntities.INSTANCE.getELITE_WIRELESS_CONNECTOR().get(), pos, blockState, 128);
    }
}
