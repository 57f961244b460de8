// Stand-in for Registrate's functional interfaces.
package com.tterrag.registrate.util.nullness

import java.util.function.Supplier

fun interface NonNullSupplier<T> : Supplier<T>

fun interface NonNullFunction<T, R> {
  fun apply(t: T): R
}

fun interface NonNullConsumer<T> {
  fun accept(t: T)
}
