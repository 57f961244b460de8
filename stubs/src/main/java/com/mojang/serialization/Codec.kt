// Stand-in for Mojang's DataFixerUpper codecs.
package com.mojang.serialization

import com.google.gson.*
import java.util.function.Function

/**
 * Works only on Gson trees and throws on bad input, whereas DataFixerUpper codecs work over any
 * DynamicOps and report failures as a DataResult.
 */
interface Codec<A> {
  fun encode(value: A): JsonElement
  fun decode(json: JsonElement): A

  fun fieldOf(name: String): MapCodec<A> = MapCodec.Field(name, this, false, null)
  fun optionalFieldOf(name: String, default: A): MapCodec<A> = MapCodec.Field(name, this, true, default)
  fun listOf(): Codec<List<A>> = of({ list -> JsonArray().also { a -> list.forEach { a.add(encode(it)) } } }, { j -> j.asJsonArray.map(::decode) })
  fun <B> xmap(to: Function<in A, out B>, from: Function<in B, out A>): Codec<B> =
    of({ encode(from.apply(it)) }, { to.apply(decode(it)) })

  companion object {
    fun <A> of(enc: (A) -> JsonElement, dec: (JsonElement) -> A): Codec<A> = object : Codec<A> {
      override fun encode(value: A) = enc(value)
      override fun decode(json: JsonElement) = dec(json)
    }
    val STRING: Codec<String> = of({ JsonPrimitive(it) }, { it.asString })
    val INT: Codec<Int> = of({ JsonPrimitive(it) }, { it.asInt })
    fun <K, V> unboundedMap(key: Codec<K>, value: Codec<V>): Codec<Map<K, V>> = of(
      { map -> JsonObject().also { o -> map.forEach { (k, v) -> o.add(key.encode(k).asString, value.encode(v)) } } },
      { j -> j.asJsonObject.entrySet().associate { key.decode(JsonPrimitive(it.key)) to value.decode(it.value) } })
  }
}

abstract class MapCodec<A> {
  abstract fun encode(value: A, into: JsonObject)
  abstract fun decode(from: JsonObject): A

  fun codec(): Codec<A> = Codec.of({ v -> JsonObject().also { encode(v, it) } }, { decode(it.asJsonObject) })
  fun <O> forGetter(getter: Function<O, A>) =
    com.mojang.serialization.codecs.RecordCodecBuilder<O, A>(listOf(this to getter)) { decode(it) }

  class Field<A>(private val name: String, private val codec: Codec<A>, private val optional: Boolean, private val default: A?) : MapCodec<A>() {
    override fun encode(value: A, into: JsonObject) { if (!optional || value != default) into.add(name, codec.encode(value)) }
    override fun decode(from: JsonObject): A = from.get(name)?.let(codec::decode)
      ?: if (optional) default as A else throw IllegalArgumentException("No key $name in $from")
  }
}
