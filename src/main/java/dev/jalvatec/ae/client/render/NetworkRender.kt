/*
 * Draws wireless links as straight lines between block centres. update replaces the whole link
 * list. onRenderLevelStage then emits the lines in the after-translucent-blocks stage, offsetting
 * every position by the camera so coordinates are relative to the view.
 */
package dev.jalvatec.ae.client.render

import dev.jalvatec.ae.core.client.api.util.client
import net.minecraft.client.renderer.RenderType
import net.minecraft.core.BlockPos
import net.neoforged.neoforge.client.event.RenderLevelStageEvent

object NetworkRender {
    private const val COLOR = 0xFF7B2FBE.toInt()
    private var links: List<Pair<BlockPos, BlockPos>> = emptyList()

    fun update(links: List<Pair<BlockPos, BlockPos>>) {
        this.links = links
    }

    fun onRenderLevelStage(event: RenderLevelStageEvent) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_TRANSLUCENT_BLOCKS || links.isEmpty() || client.level == null) return
        val camera = event.getCamera().getPosition()
        val lines = client.renderBuffers().bufferSource().getBuffer(RenderType.lines())
        // Each pair gives two vertices, a then b, which the lines render type joins into one
        // segment; both ends get the a-to-b direction as their normal.
        for ((a, b) in links) for (pos in listOf(a, b)) {
            lines.addVertex((pos.x + 0.5 - camera.x).toFloat(), (pos.y + 0.5 - camera.y).toFloat(), (pos.z + 0.5 - camera.z).toFloat())
                .setColor(COLOR).setNormal((b.x - a.x).toFloat(), (b.y - a.y).toFloat(), (b.z - a.z).toFloat())
        }
    }
}
