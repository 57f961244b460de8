package dev.jalvatec.ae.core.common.api.util

import kotlin.math.abs

/** The Russian plural form for a count: 1, 21 singular nominative; 2-4, 22-24 singular genitive; else plural genitive. */
fun <T> pluralize(count: Long, singularNominative: T, singularGenitive: T, pluralGenitive: T): T {
    val lastTwo = abs(count) % 100
    val last = lastTwo % 10
    return when {
        last == 1L && lastTwo != 11L -> singularNominative
        last in 2L..4L && lastTwo !in 12L..14L -> singularGenitive
        else -> pluralGenitive
    }
}
