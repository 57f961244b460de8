/*
 * Upgrade kinds and tiers for crafter blocks; each tier carries acceleration points, parallel
 * points and a grid size, and both enums give lowercase ids.
 */
package dev.jalvatec.ae.common.logic.crafter

import java.util.Locale

enum class UpgradeType {
    ACCELERATION,
    PARALLELISM,
    GRID_EXPANSION;

    val id: String = name.lowercase(Locale.ROOT)
}

enum class UpgradeTier(val accelerationPoints: Int, val parallelPoints: Int, val gridSize: Int) {
    ADVANCED(2, 4, 5),
    ELITE(4, 8, 7),
    PERFECT(8, 16, 9);

    val id: String = name.lowercase(Locale.ROOT)
}
