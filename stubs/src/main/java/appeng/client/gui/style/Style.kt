// Stand-in for AE2's screen styles.
package appeng.client.gui.style

import com.google.gson.*
import net.minecraft.client.gui.GuiGraphics
import net.minecraft.resources.ResourceLocation

class Blitter(private val texture: ResourceLocation, var srcX: Int, var srcY: Int, var srcWidth: Int, var srcHeight: Int) {
  private var destX = 0
  private var destY = 0

  fun src(x: Int, y: Int, width: Int, height: Int) = apply { srcX = x; srcY = y; srcWidth = width; srcHeight = height }
  fun dest(x: Int, y: Int) = apply { destX = x; destY = y }
  fun blit(graphics: GuiGraphics) = graphics.blit(texture, destX, destY, srcX, srcY, srcWidth, srcHeight)
}

class ScreenStyle(private val json: JsonObject) {
  fun getImage(id: String): Blitter {
    val image = json.getAsJsonObject("images")?.getAsJsonObject(id) ?: throw IllegalStateException("The screen style has no image $id")
    val (x, y, w, h) = image.getAsJsonArray("srcRect").map { it.asInt }
    return Blitter(ResourceLocation.parse(image["texture"].asString), x, y, w, h)
  }
  fun getWidgetPosition(id: String) = json.getAsJsonObject("widgets")?.getAsJsonObject(id)?.let { it["left"].asInt to it["top"].asInt }
}

object StyleManager {
  /**
   * Reads the file straight from the classpath with no includes, while AE2 loads it through the
   * game's resources.
   */
  fun loadStyleDoc(path: String) = ScreenStyle(JsonParser.parseString(
    (ClassLoader.getSystemResource("assets/ae2$path") ?: throw IllegalArgumentException("No screen style assets/ae2$path")).readText()).asJsonObject)
}
