/*
 * Stores a ReplyType as its storedName string.
 */
package app.serializers

import com.sendbird.uikit.consts.ReplyType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ReplyTypeSerializer : KSerializer<ReplyType> {
    override val descriptor = PrimitiveSerialDescriptor("ReplyType enum class", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ReplyType) {
        encoder.encodeString(value.storedName())
    }

    override fun deserialize(decoder: Decoder): ReplyType {
        val value = decoder.decodeString()
        // Decoding compares the string with each constant's storedName. A value that matches none
        // falls back to ReplyType.NONE instead of failing.
        return ReplyType.values().find { it.storedName() == value }
            ?: ReplyType.NONE
    }
}
