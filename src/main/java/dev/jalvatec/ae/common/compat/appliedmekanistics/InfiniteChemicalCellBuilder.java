/*
 * Acts as a KubeJS item builder that lets scripts declare a creative chemical cell for a given
 * chemical id. It turns the script's item settings into a CreativeChemicalCellItem.
 */
package dev.jalvatec.ae.common.compat.appliedmekanistics;

import dev.latvian.mods.kubejs.item.ItemBuilder;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.NotNull;

public final class InfiniteChemicalCellBuilder extends ItemBuilder {
    @NotNull
    private final ResourceLocation chemicalId;

    public InfiniteChemicalCellBuilder(@NotNull ResourceLocation id, @NotNull ResourceLocation chemicalId) {
        super(id);

        this.chemicalId = chemicalId;
    }

    @Override
    public @NotNull Item createObject() {
        // Combines the properties that KubeJS assembled from the script with the stored chemical
        // id. The item constructor then forces the stack size to 1.
        return new CreativeChemicalCellItem(this.createItemProperties(), chemicalId);
    }
}
