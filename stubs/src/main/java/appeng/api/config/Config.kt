// Stand-in for AE2's setting enums.
package appeng.api.config

enum class Actionable { MODULATE, SIMULATE }

enum class FuzzyMode { IGNORE_ALL }

enum class PowerMultiplier { ONE, CONFIG }

enum class SettingsFrom { MEMORY_CARD }
