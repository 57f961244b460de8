package dev.jalvatec.ae.common.logic.machine;

/**
 * Interface for machines that expose their stored energy.
 */
public interface IEnergyProvider {
    /**
     * Gets the current energy level.
     * @return Current energy
     */
    int getEnergy();

    /**
     * Gets the maximum energy level.
     * @return Max energy
     */
    int getMaxEnergy();
}
