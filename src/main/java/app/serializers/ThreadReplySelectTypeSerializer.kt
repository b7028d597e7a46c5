/*
 * Stores a ThreadReplySelectType as its storedName string.
 */
package app.serializers

import com.sendbird.uikit.consts.ThreadReplySelectType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ThreadReplySelectTypeSerializer : KSerializer<ThreadReplySelectType> {
    override val descriptor = PrimitiveSerialDescriptor("Thread reply select type enum class", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ThreadReplySelectType) {
        encoder.encodeString(value.storedName())
    }

    override fun deserialize(decoder: Decoder): ThreadReplySelectType {
        val value = decoder.decodeString()
        // Decoding looks for the constant whose storedName equals the string. If none matches, it
        // returns ThreadReplySelectType.THREAD, so an unknown stored value still loads.
        return ThreadReplySelectType.values().find { it.storedName() == value }
            ?: ThreadReplySelectType.THREAD
    }
}
