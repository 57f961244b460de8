package dev.jalvatec.ae.core.common.api.util

import net.minecraft.ChatFormatting
import net.minecraft.network.chat.*
import net.neoforged.bus.api.IEventBus
import net.neoforged.neoforge.common.NeoForge

val String.literal: MutableComponent
    get() = Component.literal(this)

val Component.colorArg: MutableComponent
    get() = copy().withStyle(ChatFormatting.GOLD)

val Component.colorBase: MutableComponent
    get() = copy().withStyle(ChatFormatting.GRAY)

/** The game event bus (level, render and player events), as opposed to a mod's own bus. */
val eventBus: IEventBus
    get() = NeoForge.EVENT_BUS
