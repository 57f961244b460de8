/*
 * Holds the registration step for the chemical storage cell item, which runs only when the Applied
 * Mekanistics integration is used. It is a singleton reached through INSTANCE.
 */
package dev.jalvatec.ae.common.compat.appliedmekanistics;

import dev.jalvatec.ae.common.registry.ModRegistry;

import org.jetbrains.annotations.NotNull;

public final class AppliedMekanisticsCompat {
    @NotNull
    public static final AppliedMekanisticsCompat INSTANCE = new AppliedMekanisticsCompat();

    @NotNull
    public static final String MOD_ID = "appmek";

    /**
     * Adds the item under the id unlimited_chemical_storage_cell to the shared Registrate, with
     * UnlimitedChemicalStorageCell's constructor as its factory.
     */
    public void register() {
        ModRegistry.INSTANCE.getREGISTRATE().item("unlimited_chemical_storage_cell",
                UnlimitedChemicalStorageCell::new)
                .register();
    }

    private AppliedMekanisticsCompat() {

    }
}
