/*
 * Gives client-side code a short read of the running Minecraft instance.
 */
package dev.jalvatec.ae.core.client.api.util

import net.minecraft.client.Minecraft

val client: Minecraft
    get() = Minecraft.getInstance()
