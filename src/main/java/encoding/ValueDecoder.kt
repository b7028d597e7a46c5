package encoding

import descriptor.ElementDescriptor
import serializers.ValueDeserializer

/** Reads single values, primitive or through their deserializer, in the order they were written. */
interface ValueDecoder {
    fun decodeBoolean(): Boolean

    fun decodeByte(): Byte

    fun decodeShort(): Short

    fun decodeChar(): Char

    fun decodeInt(): Int

    fun decodeLong(): Long

    fun decodeFloat(): Float

    fun decodeDouble(): Double

    fun decodeString(): String

    /** False when the next value is a null marker. */
    fun decodeNotNullMark(): Boolean

    /** Consumes a null marker. */
    fun decodeNull()

    fun decodeSerializableValue(deserializer: ValueDeserializer): Any?

    /** Starts reading the elements of a structured value. */
    fun beginStructure(descriptor: ElementDescriptor): ElementDecoder
}
