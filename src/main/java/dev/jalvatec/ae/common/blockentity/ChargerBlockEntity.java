/*
 * Configures a crafting block entity entirely through fixed constructor arguments to
 * AbstractCraftingBlockEntity and supplies its display name; all processing lives in the
 * superclass.
 */
package dev.jalvatec.ae.common.blockentity;

import dev.jalvatec.ae.common.registry.ModBlockEntities;
import dev.jalvatec.ae.common.registry.ModBlocks;
import dev.jalvatec.ae.common.registry.ModRecipes;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public final class ChargerBlockEntity extends AbstractCraftingBlockEntity {
    public ChargerBlockEntity(@NotNull BlockEntityType<?> blockEntityType, @NotNull BlockPos pos, @NotNull BlockState state) {
        // The blockEntityType argument is ignored in favour of the registered type; the arguments
        // match the inscriber's except that the value after the block is 1 instead of 3.
        super(ModBlockEntities.INSTANCE.getCHARGER().get(), pos, state, ModBlocks.INSTANCE.getCHARGER().get(), 1, 1, ModRecipes.INSTANCE.getCHARGER().getType(), 0, 0.0, 384, null);
    }

    @Override
    public @NotNull Component getName() {
        return Component.translatable("block.jalvatec_ae.charger");
    }
}
