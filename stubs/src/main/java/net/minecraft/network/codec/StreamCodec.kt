// Stand-in for Minecraft's stream codecs.
package net.minecraft.network.codec

/**
 * Does not extend StreamEncoder and StreamDecoder as Minecraft's StreamCodec does.
 */
interface StreamCodec<B, V> {
  fun decode(buffer: B): V
  fun encode(buffer: B, value: V)

  companion object {
    fun <B, V> of(encoder: StreamEncoder<B, V>, decoder: StreamDecoder<B, V>): StreamCodec<B, V> = object : StreamCodec<B, V> {
      override fun decode(buffer: B) = decoder.decode(buffer)
      override fun encode(buffer: B, value: V) = encoder.encode(buffer, value)
    }
  }
}

fun interface StreamEncoder<O, T> {
  fun encode(buffer: O, value: T)
}

fun interface StreamDecoder<I, T> {
  fun decode(buffer: I): T
}
