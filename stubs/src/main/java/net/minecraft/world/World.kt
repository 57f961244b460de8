// Stand-in for Minecraft's menu providers and interaction results.
package net.minecraft.world

import net.minecraft.network.chat.Component
import net.minecraft.world.inventory.MenuConstructor

interface Nameable {
  fun getName(): Component
}

class SimpleMenuProvider(constructor: MenuConstructor) : MenuConstructor by constructor

enum class InteractionResult { SUCCESS, PASS }
