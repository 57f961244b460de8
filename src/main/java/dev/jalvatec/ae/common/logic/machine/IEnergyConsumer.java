package dev.jalvatec.ae.common.logic.machine;

/**
 * Interface for machines that can consume energy.
 */
public interface IEnergyConsumer {
    /**
     * Consumes the given amount of energy.
     * @param amount Amount of energy to consume
     * @return true if the energy was consumed
     */
    boolean consumeEnergy(int amount);
}
