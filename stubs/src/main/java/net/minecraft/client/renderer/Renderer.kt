// Stand-in for Minecraft's render buffers.
package net.minecraft.client.renderer

import com.mojang.blaze3d.vertex.VertexConsumer

class RenderType private constructor() {
  companion object {
    private val LINES = RenderType()
    fun lines() = LINES
  }
}

interface MultiBufferSource {
  fun getBuffer(type: RenderType): VertexConsumer

  class BufferSource : MultiBufferSource {
    val recorded = LinkedHashMap<RenderType, MutableList<FloatArray>>()

    /**
     * Records only vertex positions, ignores colour and normal, and endBatch discards the data
     * instead of drawing it.
     */
    override fun getBuffer(type: RenderType): VertexConsumer = object : VertexConsumer {
      override fun addVertex(x: Float, y: Float, z: Float) = apply { recorded.getOrPut(type) { mutableListOf() } += floatArrayOf(x, y, z) }
      override fun setColor(color: Int) = this
      override fun setNormal(x: Float, y: Float, z: Float) = this
    }
    fun endBatch() = recorded.clear()
  }
}

class RenderBuffers {
  private val bufferSource = MultiBufferSource.BufferSource()
  fun bufferSource() = bufferSource
}

class Rect2i(val x: Int, val y: Int, val width: Int, val height: Int) {
  fun contains(px: Int, py: Int) = px >= x && px < x + width && py >= y && py < y + height
}
