// Stand-in for the loader's scan of mod files.
package dev.jalvatec.stubs

import org.objectweb.asm.*
import java.net.URI
import java.nio.file.*

object ModScan {
  private val files by lazy {
    ClassLoader.getSystemResources("META-INF/neoforge.mods.toml").toList().flatMap { url ->
      walk(if (url.protocol == "jar") FileSystems.newFileSystem(Path.of(URI(url.path.substringBefore("!"))), null as ClassLoader?).getPath("/")
      else Path.of(url.toURI()).parent.parent).toList()
    }.toMap()
  }

  private fun walk(root: Path) = Files.walk(root).use { it.filter(Files::isRegularFile).toList() }.associateBy { root.relativize(it).toString().replace('\\', '/') }

  fun resources(prefix: String, suffix: String) = files.filterKeys { it.startsWith(prefix) && it.endsWith(suffix) }.mapValues { Files.readString(it.value) }

  // Only annotations on the class itself are seen, because the visitor skips those on fields and
  // methods.
  fun annotated(annotation: Class<out Annotation>) = files.filter { (name, path) ->
    var found = false
    if (name.endsWith(".class")) ClassReader(Files.readAllBytes(path)).accept(object : ClassVisitor(Opcodes.ASM9) {
      override fun visitAnnotation(desc: String, visible: Boolean) = null.also { if (desc == Type.getDescriptor(annotation)) found = true }
    }, ClassReader.SKIP_CODE)
    found
  }.keys.sorted().map { Class.forName(it.removeSuffix(".class").replace('/', '.')) }
}
