package app.template

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonObject

/** A notification template document (version 1), kept as the JSON object it was decoded from. */
class Template(val json: JsonObject) {
    companion object {
        /** Found by kotlinx.serialization's lookup (decodeFromString<Template>). */
        fun serializer(): KSerializer<Template> = TemplateSerializer
    }
}

/** Decodes and encodes a [Template] as the JSON object it holds. */
object TemplateSerializer : KSerializer<Template> {
    override val descriptor: SerialDescriptor = JsonObject.serializer().descriptor

    override fun deserialize(decoder: Decoder): Template = Template(JsonObject.serializer().deserialize(decoder))

    override fun serialize(encoder: Encoder, value: Template) = JsonObject.serializer().serialize(encoder, value.json)
}
