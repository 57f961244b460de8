/*
 * Declares a final block type tied by its type argument to BasicWirelessConnectorBlockEntity; the
 * constructor only passes the given properties up to BaseBlock and adds no behaviour.
 */
package dev.jalvatec.ae.common.block.wireless;

import dev.jalvatec.ae.common.block.BaseBlock;
import dev.jalvatec.ae.common.blockentity.wireless.BasicWirelessConnectorBlockEntity;

import net.minecraft.world.level.block.state.BlockBehaviour;

import org.jetbrains.annotations.NotNull;

public final class BasicWirelessConnectorBlock extends BaseBlock<BasicWirelessConnectorBlockEntity> {
    public BasicWirelessConnectorBlock(@NotNull BlockBehaviour.Properties props) {
        super(props);
    }

}
