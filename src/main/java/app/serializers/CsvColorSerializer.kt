/*
 * Stores a CsvColor as a single string. Encoding produces it with toCsvString(null), and decoding
 * passes it back to the CsvColor string constructor.
 */
package app.serializers

import colors.CsvColor
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object CsvColorSerializer : KSerializer<CsvColor> {
    override val descriptor = PrimitiveSerialDescriptor("CSVColor class", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: CsvColor) {
        encoder.encodeString(value.toCsvString(null))
    }

    override fun deserialize(decoder: Decoder): CsvColor {
        return CsvColor(decoder.decodeString())
    }
}
