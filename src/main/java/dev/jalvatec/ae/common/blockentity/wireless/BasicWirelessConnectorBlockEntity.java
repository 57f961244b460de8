/*
 * Defines the wireless connector block entity variant that passes the smallest number to the
 * shared AbstractWirelessConnectorBlockEntity base. Everything else is inherited from that base.
 */
package dev.jalvatec.ae.common.blockentity.wireless;

import dev.jalvatec.ae.common.blockentity.AbstractWirelessConnectorBlockEntity;
import dev.jalvatec.ae.common.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public final class BasicWirelessConnectorBlockEntity extends AbstractWirelessConnectorBlockEntity {
    public BasicWirelessConnectorBlockEntity(
            @NotNull BlockEntityType<BasicWirelessConnectorBlockEntity> type,
            @NotNull BlockPos pos,
            @NotNull BlockState blockState
    ) {
        // Resolves the registered BASIC_WIRELESS_CONNECTOR type through its supplier at
        // construction time and passes 32, half of what the advanced variant passes.
        super(ModBlockEntities.INSTANCE.getBASIC_WIRELESS_CONNECTOR().get(), pos, blockState, 32);
    }
}
