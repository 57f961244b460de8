// Stand-in for Minecraft's client-side level.
package net.minecraft.client.multiplayer

import net.minecraft.world.level.Level

class ClientLevel : Level(true)
