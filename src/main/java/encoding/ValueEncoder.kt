package encoding

import serializers.ValueSerializer

/** Writes single values, primitive or through their serializer, one after another. */
interface ValueEncoder {
    fun encodeBoolean(value: Boolean)

    fun encodeByte(value: Byte)

    fun encodeShort(value: Short)

    fun encodeChar(value: Char)

    fun encodeInt(value: Int)

    fun encodeLong(value: Long)

    fun encodeFloat(value: Float)

    fun encodeDouble(value: Double)

    fun encodeString(value: String)

    fun encodeSerializableValue(serializer: ValueSerializer, value: Any?)
}
