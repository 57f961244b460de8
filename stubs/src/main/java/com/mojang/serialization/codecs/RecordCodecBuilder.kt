// Stand-in for Mojang's RecordCodecBuilder.
package com.mojang.serialization.codecs

import com.google.gson.JsonObject
import com.mojang.datafixers.util.Function3
import com.mojang.serialization.*
import java.util.function.BiFunction
import java.util.function.Function

class RecordCodecBuilder<O, F>(internal val fields: List<Pair<MapCodec<*>, Function<O, *>>>, internal val build: (JsonObject) -> F) {
  /**
   * Groups only two or three fields here, while DataFixerUpper's instance accepts many more.
   */
  class Instance<O> {
    fun <A, B> group(a: RecordCodecBuilder<O, A>, b: RecordCodecBuilder<O, B>) = P2(a, b)
    fun <A, B, C> group(a: RecordCodecBuilder<O, A>, b: RecordCodecBuilder<O, B>, c: RecordCodecBuilder<O, C>) = P3(a, b, c)
  }

  class P2<O, A, B>(private val a: RecordCodecBuilder<O, A>, private val b: RecordCodecBuilder<O, B>) {
    fun apply(instance: Instance<O>, f: BiFunction<A, B, O>) =
      RecordCodecBuilder<O, O>(a.fields + b.fields) { f.apply(a.build(it), b.build(it)) }
  }

  class P3<O, A, B, C>(private val a: RecordCodecBuilder<O, A>, private val b: RecordCodecBuilder<O, B>, private val c: RecordCodecBuilder<O, C>) {
    fun apply(instance: Instance<O>, f: Function3<A, B, C, O>) =
      RecordCodecBuilder<O, O>(a.fields + b.fields + c.fields) { f.apply(a.build(it), b.build(it), c.build(it)) }
  }

  companion object {
    fun <O> mapCodec(builder: Function<Instance<O>, RecordCodecBuilder<O, O>>): MapCodec<O> {
      val record = builder.apply(Instance())
      return object : MapCodec<O>() {
        override fun encode(value: O, into: JsonObject) =
          record.fields.forEach { (codec, getter) -> (codec as MapCodec<Any?>).encode(getter.apply(value), into) }
        override fun decode(from: JsonObject) = record.build(from)
      }
    }
    fun <O> create(builder: Function<Instance<O>, RecordCodecBuilder<O, O>>): Codec<O> = mapCodec(builder).codec()
  }
}
