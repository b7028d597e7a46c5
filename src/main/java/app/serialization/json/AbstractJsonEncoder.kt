/*
 * Combines value, element and buffer encoding and decoding in one abstract base. It implements the
 * element-level methods in terms of abstract primitive ones, and adds a masked Base64 JSON payload
 * format. Each encode…Element method writes the element index through encodeElementIndex and then
 * the value. Each decode…Element method ignores descriptor and index and simply reads the next
 * primitive, so callers must request elements in stream order. encodePayload builds JSON through
 * toJsonObject and masks it; decodePayload removes the mask, parses the JSON and passes the tree
 * to decodeJsonTree.
 */
package app.serialization.json

import android.graphics.Path
import android.graphics.Typeface
import android.util.Base64
import capture.CaptureRequest
import capture.CaptureResult
import com.google.android.exoplayer2.util.Assertions
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonParser
import com.sendbird.android.shadow.com.google.gson.JsonParseException
import connection.OpenedConnection
import descriptor.ElementDescriptor
import element.NullableDescriptor
import element.PrimitiveDescriptor
import encoding.ElementDecoder
import encoding.ElementEncoder
import encoding.ValueDecoder
import encoding.ValueEncoder
import layout.LayoutItem
import app.log.Logger2
import media.BufferDecoder
import media.DecodedMetadata
import media.InputBuffer
import members.MemberDescriptor
import payload.BinaryPayload
import reflection.SourceElement
import resolution.ElementReader
import resolution.ElementWriter
import serializers.ValueCodec
import serializers.ValueDeserializer
import serializers.ValueSerializer
import socket.SocketConnection
import socket.SocketResponse
import structure.StructureDecoder
import structure.StructureNode
import java.nio.ByteBuffer
import kotlin.reflect.KClass

abstract class AbstractJsonEncoder : ValueEncoder, ValueDecoder, ElementEncoder, ElementDecoder, BufferDecoder {
    companion object {
        /**
         * Returns null when payload is null, or when unmasking, Base64 decoding or parsing throws;
         * such exceptions are logged first. Otherwise it returns what decodeJsonTree makes of the
         * parsed object, and exceptions thrown by decodeJsonTree itself are not caught here.
         */
        @JvmStatic
        fun decodePayload(
            encoder: AbstractJsonEncoder,
            payload: ByteArray?,
        ): Any? {
            var result: Any? = null
            if (payload != null) {
                val json: JsonObject? =
                    try {
                        // Each byte is masked with the low byte of its position
                        val unmasked = ArrayList<Byte>(payload.size)
                        // XOR is its own inverse, so this undoes encodePayload's mask. toByte
                        // keeps only the low 8 bits, so positions 1 and 257 mask alike: byte 0x41
                        // at either becomes 0x40.
                        for ((index, b) in payload.withIndex()) {
                            unmasked.add((b.toInt() xor index).toByte())
                        }
                        // Base64.decode throws IllegalArgumentException on malformed input, which
                        // the first catch handles.
                        val decoded = Base64.decode(unmasked.toByteArray(), Base64.DEFAULT)
                        // asJsonObject throws if the text parses to something other than an
                        // object, such as an array; that reaches the generic Exception catch.
                        JsonParser.parseString(String(decoded, Charsets.UTF_8)).asJsonObject
                    } catch (e: IllegalArgumentException) {
                        Logger2.logException(e)
                        null
                    } catch (e: JsonParseException) {
                        Logger2.logException(e)
                        null
                    } catch (e: Exception) {
                        Logger2.logException(e)
                        null
                    }

                if (json != null) {
                    result = encoder.decodeJsonTree(json)
                }
            }
            return result
        }
    }

    /**
     * Index first, then value: every encode…Element method in this class keeps this order.
     */
    override fun encodeDoubleElement(
        descriptor: PrimitiveDescriptor,
        index: Int,
        value: Double,
    ) {
        encodeElementIndex(descriptor, index)
        encodeDouble(value)
    }

    /**
     * Descriptor and index are unused; the result is simply the next decodeLong, as in every
     * decode…Element method here.
     */
    override fun decodeLongElement(
        descriptor: ElementDescriptor,
        index: Int,
    ): Long = decodeLong()

    /**
     * Produces exactly what decodePayload accepts. The object from toJsonObject gets a "version"
     * property, replacing any the subclass set. It is then UTF-8 encoded, Base64-encoded with
     * Base64.DEFAULT, and XOR-masked byte by byte.
     */
    open fun encodePayload(value: Any?): ByteArray {
        val json = toJsonObject(value)
        json.addProperty("version", "4.13.0")
        val text = json.toString()
        val encoded = Base64.encode(text.toByteArray(Charsets.UTF_8), Base64.DEFAULT)
        // Each byte is masked with the low byte of its position
        val masked = ArrayList<Byte>(encoded.size)
        // Same mask as decodePayload; for example, encoded byte 0x41 at index 2 becomes 0x43.
        for ((index, b) in encoded.withIndex()) {
            masked.add((b.toInt() xor index).toByte())
        }
        return masked.toByteArray()
    }

    /**
     * The concrete subclass must also implement StructureDecoder, otherwise this cast throws
     * ClassCastException.
     */
    override fun beginStructure(descriptor: ElementDescriptor): ElementDecoder =
        (this as StructureDecoder).openStructure(descriptor)

    open fun fillMembers(
        member: MemberDescriptor,
        overridden: Collection<*>,
    ) {
        // The collection is passed through unchanged.
        member.setOverriddenMembers(overridden)
    }

    override fun decodeShortElement(
        descriptor: PrimitiveDescriptor,
        index: Int,
    ): Short = decodeShort()

    override fun encodeStringElement(
        descriptor: ElementDescriptor,
        index: Int,
        value: String,
    ) {
        encodeElementIndex(descriptor, index)
        encodeString(value)
    }

    override fun encodeShortElement(
        descriptor: PrimitiveDescriptor,
        index: Int,
        value: Short,
    ) {
        encodeElementIndex(descriptor, index)
        encodeShort(value)
    }

    /**
     * No-op by default, like complete.
     */
    override fun prepare() {
    }

    override fun decodeDoubleElement(
        descriptor: PrimitiveDescriptor,
        index: Int,
    ): Double = decodeDouble()

    override fun decodeBooleanElement(
        descriptor: ElementDescriptor,
        index: Int,
    ): Boolean = decodeBoolean()

    override fun decodeStringElement(
        descriptor: ElementDescriptor,
        index: Int,
    ): String = decodeString()

    override fun decodeSerializableElement(
        descriptor: ElementDescriptor,
        index: Int,
        deserializer: ValueDeserializer,
        previousValue: Any?,
    ): Any? = decodeSerializableValue(deserializer)

    override fun encodeFloatElement(
        descriptor: PrimitiveDescriptor,
        index: Int,
        value: Float,
    ) {
        encodeElementIndex(descriptor, index)
        encodeFloat(value)
    }

    override fun encodeLongElement(
        descriptor: ElementDescriptor,
        index: Int,
        value: Long,
    ) {
        encodeElementIndex(descriptor, index)
        encodeLong(value)
    }

    override fun decodeFloatElement(
        descriptor: PrimitiveDescriptor,
        index: Int,
    ): Float = decodeFloat()

    override fun decodeCharElement(
        descriptor: PrimitiveDescriptor,
        index: Int,
    ): Char = decodeChar()

    override fun encodeIntElement(
        index: Int,
        value: Int,
        descriptor: ElementDescriptor,
    ) {
        encodeElementIndex(descriptor, index)
        encodeInt(value)
    }

    /**
     * Reads a null only when the serializer's type is not nullable and decodeNotNullMark reports
     * no value. A nullable serializer gets the stream as it is and must handle null itself.
     */
    override fun decodeNullableSerializableElement(
        descriptor: NullableDescriptor,
        index: Int,
        serializer: ValueCodec,
        previousValue: Any?,
    ): Any? =
        if (!serializer.descriptor.isNullable && !decodeNotNullMark()) {
            // decodeNull is called before returning null so the subclass can consume the null
            // entry.
            decodeNull()
            null
        } else {
            decodeSerializableValue(serializer)
        }

    override fun decodeIntElement(
        descriptor: ElementDescriptor,
        index: Int,
    ): Int = decodeInt()

    override fun encodeByteElement(
        descriptor: PrimitiveDescriptor,
        index: Int,
        value: Byte,
    ) {
        encodeElementIndex(descriptor, index)
        encodeByte(value)
    }

    override fun encodeBooleanElement(
        descriptor: ElementDescriptor,
        index: Int,
        value: Boolean,
    ) {
        encodeElementIndex(descriptor, index)
        encodeBoolean(value)
    }

    /**
     * Requires non-null data, since !! throws otherwise. The data must start at position 0 and be
     * backed by an array at offset 0, or checkArgument throws IllegalArgumentException.
     * Decode-only buffers return null without reaching decodeBuffer.
     */
    override fun decode(inputBuffer: InputBuffer): DecodedMetadata? {
        val data = inputBuffer.data!!
        Assertions.checkArgument(data.position() == 0 && data.hasArray() && data.arrayOffset() == 0)
        return if (inputBuffer.isDecodeOnly()) null else decodeBuffer(inputBuffer, data)
    }

    /**
     * Default null, as for getSubtitle and getTag; subclasses may override.
     */
    open fun getTitle(): String? = null

    override fun decodeByteElement(
        descriptor: PrimitiveDescriptor,
        index: Int,
    ): Byte = decodeByte()

    open fun getSubtitle(): String? = null

    override fun encodeCharElement(
        descriptor: PrimitiveDescriptor,
        index: Int,
        value: Char,
    ) {
        encodeElementIndex(descriptor, index)
        encodeChar(value)
    }

    /**
     * Writes the index before delegating the value to encodeSerializableValue.
     */
    override fun encodeSerializableElement(
        descriptor: ElementDescriptor,
        index: Int,
        serializer: ValueSerializer,
        value: Any?,
    ) {
        encodeElementIndex(descriptor, index)
        encodeSerializableValue(serializer, value)
    }

    open fun getTag(): String? = null

    override fun complete() {
    }

    abstract fun onSocketFailure(
        connection: SocketConnection,
        error: Throwable,
        response: SocketResponse,
    )

    abstract fun onFontRetrievalFailed(reason: Int)

    abstract fun applyTypeface(
        typeface: Typeface,
        italic: Boolean,
    )

    abstract override fun encodeLong(value: Long)

    abstract fun onBinaryMessage(
        connection: SocketConnection,
        bytes: BinaryPayload,
    )

    abstract override fun decodeShort(): Short

    abstract fun onTextMessage(
        connection: SocketConnection,
        text: String,
    )

    abstract override fun decodeFloat(): Float

    abstract fun onSocketOpened(
        connection: OpenedConnection,
        response: SocketResponse,
    )

    abstract override fun decodeDouble(): Double

    abstract fun createReader(element: SourceElement): ElementReader

    abstract fun createWriter(element: SourceElement): ElementWriter

    abstract override fun decodeBoolean(): Boolean

    abstract override fun decodeChar(): Char

    /**
     * Supplies the tree for encodePayload, which then adds a property to the returned object.
     */
    abstract fun toJsonObject(value: Any?): JsonObject

    abstract override fun encodeShort(value: Short)

    abstract override fun encodeBoolean(value: Boolean)

    abstract override fun encodeFloat(value: Float)

    /**
     * Backs both decodeSerializableElement and the non-null branch of
     * decodeNullableSerializableElement.
     */
    abstract override fun decodeSerializableValue(deserializer: ValueDeserializer): Any?

    abstract override fun encodeChar(value: Char)

    abstract override fun decodeString(): String

    /**
     * Consulted only for non-nullable serializers in decodeNullableSerializableElement; false
     * leads to decodeNull and a null result.
     */
    abstract override fun decodeNotNullMark(): Boolean

    abstract override fun encodeInt(value: Int)

    abstract override fun decodeByte(): Byte

    abstract override fun encodeString(value: String)

    abstract fun encodeMember(member: MemberDescriptor)

    abstract fun canHandle(item: LayoutItem): Boolean

    abstract fun isEncodingEnabled(): Boolean

    abstract override fun encodeDouble(value: Double)

    abstract fun accepts(request: CaptureRequest): Boolean

    /**
     * Reached only through decode, after its buffer checks and never for decode-only buffers.
     */
    abstract fun decodeBuffer(
        inputBuffer: InputBuffer,
        data: ByteBuffer,
    ): DecodedMetadata?

    abstract override fun encodeByte(value: Byte)

    abstract fun writeNode(node: StructureNode)

    /**
     * Called by every encode…Element method before the value is written.
     */
    abstract fun encodeElementIndex(
        descriptor: ElementDescriptor,
        index: Int,
    )

    abstract override fun decodeInt(): Int

    /**
     * Receives the object parsed by decodePayload; its result is returned as it is.
     */
    abstract fun decodeJsonTree(json: JsonObject): Any?

    abstract fun convert(result: CaptureResult): Any?

    abstract fun findContextualSerializer(
        kClass: KClass<*>,
        typeArguments: List<*>,
    ): ValueCodec

    abstract override fun decodeNull()

    abstract fun createRectPath(
        centerX: Float,
        centerY: Float,
        width: Float,
        height: Float,
    ): Path

    abstract fun findPolymorphicDeserializer(
        serialName: String,
        baseClass: KClass<*>,
    ): ValueDeserializer

    abstract fun findPolymorphicSerializer(
        baseClass: KClass<*>,
        value: Any?,
    ): ValueSerializer

    abstract override fun decodeLong(): Long

    abstract fun copyMembers(
        source: MemberDescriptor,
        target: MemberDescriptor,
    )

    /**
     * Receives the value after encodeSerializableElement has written the element index.
     */
    abstract override fun encodeSerializableValue(
        serializer: ValueSerializer,
        value: Any?,
    )

    abstract fun onSocketClosed(
        connection: SocketConnection,
        code: Int,
        reason: String,
    )
}
