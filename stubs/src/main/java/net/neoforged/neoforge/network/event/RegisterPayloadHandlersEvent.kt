// Stand-in for NeoForge's payload event.
package net.neoforged.neoforge.network.event

import net.neoforged.bus.api.Event
import net.neoforged.neoforge.network.registration.PayloadRegistrar

class RegisterPayloadHandlersEvent : Event() {
  /**
   * Ignores version, unlike NeoForge's versioned registrar.
   */
  fun registrar(version: String) = PayloadRegistrar()
}
