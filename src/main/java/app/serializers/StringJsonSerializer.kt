/*
 * Lets a String property that holds JSON text be written as real JSON rather than as a quoted
 * string.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement

object StringJsonSerializer : KSerializer<String> {
    override val descriptor = PrimitiveSerialDescriptor("StringJsonSerializer", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): String {
        // Decoding accepts any JSON element, whether object, array or primitive, and returns it as
        // JSON text.
        return decoder.decodeSerializableValue(JsonElement.serializer()).toString()
    }

    override fun serialize(encoder: Encoder, value: String) {
        // The text is parsed before writing, so a value that is not valid JSON throws during
        // encoding.
        encoder.encodeSerializableValue(JsonElement.serializer(), Json.parseToJsonElement(value))
    }
}
