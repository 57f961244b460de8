// Stand-in for Minecraft's server level and player.
package net.minecraft.server.level

import net.minecraft.resources.ResourceKey
import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

open class ServerLevel(dimension: ResourceKey<Level>) : Level(false, dimension)

class ServerPlayer(level: ServerLevel, name: String) : Player(level, name)
