/*
 * Defines one wireless connector block entity variant. All of its behaviour comes from
 * AbstractWirelessConnectorBlockEntity, and it differs from its sibling variants only in its
 * registered type and the number it hands to the base.
 */
package dev.jalvatec.ae.common.blockentity.wireless;

import dev.jalvatec.ae.common.blockentity.AbstractWirelessConnectorBlockEntity;
import dev.jalvatec.ae.common.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public final class AdvancedWirelessConnectorBlockEntity extends AbstractWirelessConnectorBlockEntity {
    public AdvancedWirelessConnectorBlockEntity(@NotNull BlockEntityType<AdvancedWirelessConnectorBlockEntity> type, @NotNull BlockPos pos, @NotNull BlockState blockState) {
        // Takes the block entity type from the ModBlockEntities registry entry and passes 64 to
        // the base, where the sibling connectors pass 32, 128 and 256.
        super(ModBlockEntities.INSTANCE.getADVANCED_WIRELESS_CONNECTOR().get(), pos, blockState, 64);
    }
}
