// Stand-in for Minecraft's server level and player.
package net.minecraft.server.level

import net.minecraft.world.entity.player.Player
import net.minecraft.world.level.Level

open class ServerLevel : Level(false)

class ServerPlayer(level: ServerLevel, name: String) : Player(level, name)
