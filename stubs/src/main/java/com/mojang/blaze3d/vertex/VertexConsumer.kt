// Stand-in for Mojang's vertex consumer.
package com.mojang.blaze3d.vertex

interface VertexConsumer {
  fun addVertex(x: Float, y: Float, z: Float): VertexConsumer
  fun setColor(color: Int): VertexConsumer
  fun setNormal(x: Float, y: Float, z: Float): VertexConsumer
}
