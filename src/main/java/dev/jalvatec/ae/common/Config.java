/*
 * Singleton common config for the mod that declares two integer nodes for access point drain in AE
 * per tick, with defaults of 50 for the infinity card and 100 for the dimension card. The nodes
 * are static fields built through INSTANCE, and instance getters and setters read or replace them.
 */
package dev.jalvatec.ae.common;

import dev.jalvatec.ae.core.common.api.config.node.ConfigNode;

import net.neoforged.fml.config.ModConfig;

import org.jetbrains.annotations.NotNull;

public final class Config extends dev.jalvatec.ae.core.common.api.config.Config {
    public static final @NotNull Config INSTANCE = new Config();
    private Config() {
        super("jalvatec_ae", ModConfig.Type.COMMON);
    }

    /**
     * Static fields initialise in source order, so INSTANCE must stay declared above this field or
     * node would be called on null.
     */
    private static @NotNull ConfigNode<Integer> infinityCardDrain = Config.INSTANCE.node(
            "infinityCardDrain",
            "Infinity Card access point drain in AE/t",
            50
    );

    public @NotNull ConfigNode<Integer> getInfinityCardDrain() {
        return infinityCardDrain;
    }

    public void setInfinityCardDrain(@NotNull ConfigNode<Integer> infinityCardDrain) {
        Config.infinityCardDrain = infinityCardDrain;
    }

    private static @NotNull ConfigNode<Integer> dimensionCardDrain = Config.INSTANCE.node(
            "dimensionCardDrain",
            "Dimension Card access point drain in AE/t",
            100
    );

    public @NotNull ConfigNode<Integer> getDimensionCardDrain() {
        return dimensionCardDrain;
    }

    public void setDimensionCardDrain(@NotNull ConfigNode<Integer> dimensionCardDrain) {
        Config.dimensionCardDrain = dimensionCardDrain;
    }
}
