// Stand-in for the loader's mixin step.
package dev.jalvatec.stubs

import org.objectweb.asm.ClassReader
import org.objectweb.asm.tree.ClassNode
import org.spongepowered.asm.launch.MixinBootstrap
import org.spongepowered.asm.launch.platform.*
import org.spongepowered.asm.launch.platform.container.*
import org.spongepowered.asm.logging.LoggerAdapterConsole
import org.spongepowered.asm.mixin.*
import org.spongepowered.asm.mixin.transformer.*
import org.spongepowered.asm.service.*
import org.spongepowered.asm.util.IConsumer
import java.lang.instrument.*
import java.net.URL
import java.security.ProtectionDomain
import java.util.concurrent.ConcurrentHashMap

// -javaagent:stubs.jar=a.mixins.json,b.mixins.json: boots Mixin, adds the configs and hands every class to its transformer.
object MixinAgent {
  @JvmStatic fun premain(args: String?, inst: Instrumentation) {
    AgentMixinService.instrumentation = inst
    System.setProperty("mixin.service", AgentMixinService::class.java.name)
    val stdout = System.out
    System.setOut(System.err) // Mixin logs to stdout, which would corrupt surefire's fork channel
    try {
      MixinBootstrap.init()
      args.orEmpty().split(',').filter { it.isNotBlank() }.forEach { Mixins.addConfiguration(it.trim()) }
      AgentMixinService.phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT)
    } finally {
      System.setOut(stdout)
    }
    val busy = ThreadLocal.withInitial { false }
    inst.addTransformer(object : ClassFileTransformer {
      override fun transform(loader: ClassLoader?, name: String?, redefined: Class<*>?, pd: ProtectionDomain?, bytes: ByteArray): ByteArray? {
        // Classes with no loader or being redefined, classes under the Mixin, ASM, com.google and
        // Kotlin packages, and any class loaded on this thread while a transform is running pass
        // through untouched, so no mixin is applied to them.
        if (loader == null || name == null || redefined != null || busy.get() || listOf("org/spongepowered/", "org/objectweb/", "com/google/", "kotlin/").any(name::startsWith)) return null
        busy.set(true)
        return try {
          val dotted = name.replace('/', '.')
          AgentMixinService.transformer.transformClassBytes(dotted, dotted, bytes).takeIf { it !== bytes }
        } catch (t: Throwable) { // a thrown error would be swallowed by the JVM
          System.err.println("[MixinAgent] mixin failed on $name")
          t.printStackTrace()
          null
        } finally {
          busy.set(false)
        }
      }
    })
  }
}

class AgentMixinService : MixinServiceAbstract(), IClassProvider, IClassBytecodeProvider, IClassTracker {
  private val loader = AgentMixinService::class.java.classLoader

  override fun getName() = "AgentMixinService"
  override fun isValid() = true
  override fun getClassProvider() = this
  override fun getBytecodeProvider() = this
  override fun getTransformerProvider(): ITransformerProvider? = null
  override fun getClassTracker() = this
  override fun getAuditTrail(): IMixinAuditTrail? = null
  override fun getPlatformAgents() = listOf(SideAgent::class.java.name)
  override fun getPrimaryContainer(): IContainerHandle = ContainerHandleVirtual(name)
  override fun getResourceAsStream(name: String) = loader.getResourceAsStream(name)
  override fun createLogger(name: String) = LoggerAdapterConsole(name)
  override fun offer(internal: IMixinInternal) {
    super.offer(internal)
    if (internal is IMixinTransformerFactory) transformer = internal.createTransformer()
  }
  override fun wire(phase: MixinEnvironment.Phase, consumer: IConsumer<MixinEnvironment.Phase>) {
    super.wire(phase, consumer)
    phaseConsumer = consumer
  }
  override fun registerInvalidClass(name: String) {}
  override fun getClassRestrictions(name: String) = ""
  override fun isClassLoaded(name: String) = instrumentation.allLoadedClasses.any { it.name == name }
  override fun getClassPath() = arrayOf<URL>()
  override fun findClass(name: String) = findClass(name, true)
  override fun findClass(name: String, initialize: Boolean): Class<*> = Class.forName(name, initialize, loader)
  override fun findAgentClass(name: String, initialize: Boolean) = findClass(name, initialize)
  override fun getClassNode(name: String) = getClassNode(name, true)
  override fun getClassNode(name: String, runTransformers: Boolean) = getClassNode(name, runTransformers, 0)
  /**
   * runTransformers is ignored, so the node is always read from the raw class file and never shows
   * any transformation.
   */
  override fun getClassNode(name: String, runTransformers: Boolean, flags: Int) = ClassNode().also { node ->
    (loader.getResourceAsStream(name.replace('.', '/') + ".class") ?: throw ClassNotFoundException(name)).use { ClassReader(it).accept(node, flags) }
  }

  // Names the side (property mixinagent.side, default SERVER), so a config's client and server lists apply.
  class SideAgent : MixinPlatformAgentAbstract(), IMixinPlatformServiceAgent {
    override fun init() {}
    override fun getSideName(): String = System.getProperty("mixinagent.side", "SERVER")
    override fun getMixinContainers(): Collection<IContainerHandle>? = null
  }

  // Where Mixin keeps its bootstrap state.
  class Properties : IGlobalPropertyService {
    private data class Key(val name: String) : IPropertyKey
    private val map = ConcurrentHashMap<IPropertyKey, Any>()

    override fun resolveKey(name: String): IPropertyKey = Key(name)
    override fun <T> getProperty(key: IPropertyKey) = getProperty<T?>(key, null)
    override fun setProperty(key: IPropertyKey, value: Any?) { if (value == null) map.remove(key) else map[key] = value }
    override fun <T> getProperty(key: IPropertyKey, def: T) = (map[key] ?: def) as T
    override fun getPropertyString(key: IPropertyKey, def: String) = map[key]?.toString() ?: def
  }

  companion object {
    lateinit var transformer: IMixinTransformer
    lateinit var phaseConsumer: IConsumer<MixinEnvironment.Phase>
    lateinit var instrumentation: Instrumentation
  }
}
