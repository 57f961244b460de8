// Stand-in for Minecraft's vectors.
package net.minecraft.world.phys

class Vec3(val x: Double, val y: Double, val z: Double)
