/*
 * Declares one read per element type of a structured value, each addressed by a descriptor and the
 * element's index. The byte, short, char, float and double reads require a PrimitiveDescriptor.
 * The boolean, int, long and string reads accept any ElementDescriptor, so a caller must hold the
 * narrower type for the first group.
 */
package encoding

import descriptor.ElementDescriptor
import element.NullableDescriptor
import element.PrimitiveDescriptor
import serializers.ValueCodec
import serializers.ValueDeserializer

/** Reads the elements of a structured value. */
interface ElementDecoder {
    fun decodeBooleanElement(descriptor: ElementDescriptor, index: Int): Boolean

    fun decodeByteElement(descriptor: PrimitiveDescriptor, index: Int): Byte

    fun decodeShortElement(descriptor: PrimitiveDescriptor, index: Int): Short

    fun decodeCharElement(descriptor: PrimitiveDescriptor, index: Int): Char

    fun decodeIntElement(descriptor: ElementDescriptor, index: Int): Int

    fun decodeLongElement(descriptor: ElementDescriptor, index: Int): Long

    fun decodeFloatElement(descriptor: PrimitiveDescriptor, index: Int): Float

    fun decodeDoubleElement(descriptor: PrimitiveDescriptor, index: Int): Double

    fun decodeStringElement(descriptor: ElementDescriptor, index: Int): String

    /**
     * Unlike the nullable read below, this one accepts any descriptor and a plain
     * ValueDeserializer.
     */
    fun decodeSerializableElement(
        descriptor: ElementDescriptor,
        index: Int,
        deserializer: ValueDeserializer,
        previousValue: Any?,
    ): Any?

    fun decodeNullableSerializableElement(
        descriptor: NullableDescriptor,
        index: Int,
        serializer: ValueCodec,
        previousValue: Any?,
    ): Any?
}
