/*
 * Defines the wireless connector block entity variant that passes the largest number to the shared
 * AbstractWirelessConnectorBlockEntity base, which supplies all behaviour.
 */
package dev.jalvatec.ae.common.blockentity.wireless;

import dev.jalvatec.ae.common.blockentity.AbstractWirelessConnectorBlockEntity;
import dev.jalvatec.ae.common.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public final class UltimateWirelessConnectorBlockEntity extends AbstractWirelessConnectorBlockEntity {
    public UltimateWirelessConnectorBlockEntity(@NotNull BlockEntityType<UltimateWirelessConnectorBlockEntity> type, @NotNull BlockPos pos, @NotNull BlockState blockState) {
        // Passes the registered ULTIMATE_WIRELESS_CONNECTOR type and 256 to the base, the largest
        // value among the four connector classes.
        super(ModBlockEntities.INSTANCE.getULTIMATE_WIRELESS_CONNECTOR().get(), pos, blockState, 256);
    }
}
