/*
 * Writes a color Int as a hex string and reads it back with Color.parseColor.
 */
package app.serializers

import android.graphics.Color
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object ColorIntSerializer : KSerializer<Int> {
    override val descriptor = PrimitiveSerialDescriptor("ColorInt", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Int) {
        // The Int is widened to Long and masked to 32 bits to drop sign extension, so -1 prints as
        // #FFFFFFFF with alpha first, not as a negative number.
        encoder.encodeString("#%08X".format(0xFFFFFFFF and value.toLong()))
    }

    override fun deserialize(decoder: Decoder): Int {
        return Color.parseColor(decoder.decodeString())
    }
}
