// Stand-in for Minecraft's chat formatting codes.
package net.minecraft

enum class ChatFormatting { DARK_GRAY, GRAY, GOLD, ITALIC }
