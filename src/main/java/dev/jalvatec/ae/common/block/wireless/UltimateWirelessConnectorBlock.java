/*
 * Declares a final block type tied by its type argument to UltimateWirelessConnectorBlockEntity;
 * the constructor only passes the given properties up to BaseBlock and adds no behaviour.
 */
package dev.jalvatec.ae.common.block.wireless;

import dev.jalvatec.ae.common.block.BaseBlock;
import dev.jalvatec.ae.common.blockentity.wireless.UltimateWirelessConnectorBlockEntity;

import net.minecraft.world.level.block.state.BlockBehaviour;

import org.jetbrains.annotations.NotNull;

public final class UltimateWirelessConnectorBlock extends BaseBlock<UltimateWirelessConnectorBlockEntity> {
    public UltimateWirelessConnectorBlock(@NotNull BlockBehaviour.Properties props) {
        super(props);
    }

}
