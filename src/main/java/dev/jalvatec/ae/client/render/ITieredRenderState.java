/*
 * Lets a render state object store and report a cable tier.
 */
package dev.jalvatec.ae.client.render;

import dev.jalvatec.ae.common.block.cable.CableTier;

public interface ITieredRenderState {
    void jalvatec_ae$setTier(CableTier tier);
    CableTier jalvatec_ae$getTier();
}
