// Stand-in for DataFixerUpper's Function3.
package com.mojang.datafixers.util

fun interface Function3<T1, T2, T3, R> {
  fun apply(t1: T1, t2: T2, t3: T3): R
}
