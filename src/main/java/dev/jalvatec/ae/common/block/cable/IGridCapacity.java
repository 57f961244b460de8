/*
 * Declares a single capacity query, which TieredCablePart answers with its tier's capacity.
 */
package dev.jalvatec.ae.common.block.cable;

public interface IGridCapacity {
    int getCapacity();
}
