/*
 * Declares the writes for the elements of a structured value. prepare brackets the start, then
 * there is one encode call per element with its index, and complete follows. As with the decoder,
 * the byte, short, char, float and double writes need a PrimitiveDescriptor.
 */
package encoding

import descriptor.ElementDescriptor
import element.PrimitiveDescriptor
import serializers.ValueSerializer

/** Writes the elements of a structured value, each with its index. */
interface ElementEncoder {
    /** Before the first element. */
    fun prepare()

    /** After the last element. */
    fun complete()

    fun encodeBooleanElement(descriptor: ElementDescriptor, index: Int, value: Boolean)

    fun encodeByteElement(descriptor: PrimitiveDescriptor, index: Int, value: Byte)

    fun encodeShortElement(descriptor: PrimitiveDescriptor, index: Int, value: Short)

    fun encodeCharElement(descriptor: PrimitiveDescriptor, index: Int, value: Char)

    /**
     * The argument order differs here: index and value come before the descriptor, unlike every
     * other write.
     */
    fun encodeIntElement(index: Int, value: Int, descriptor: ElementDescriptor)

    fun encodeLongElement(descriptor: ElementDescriptor, index: Int, value: Long)

    fun encodeFloatElement(descriptor: PrimitiveDescriptor, index: Int, value: Float)

    fun encodeDoubleElement(descriptor: PrimitiveDescriptor, index: Int, value: Double)

    fun encodeStringElement(descriptor: ElementDescriptor, index: Int, value: String)

    fun encodeSerializableElement(descriptor: ElementDescriptor, index: Int, serializer: ValueSerializer, value: Any?)
}
