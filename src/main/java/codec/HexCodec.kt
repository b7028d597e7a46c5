package codec

/**
 * Bytes as hexadecimal text (two lower-case digits a byte, in order), and bytes read as an
 * unsigned big-endian number, as the digits would read ("01 02" is 0x0102 = 258).
 */
object HexCodec {
    private const val DIGITS = "0123456789abcdef"

    @JvmStatic
    fun toHex(bytes: ByteArray?): String {
        if (bytes == null) {
            return ""
        }
        val text = StringBuilder(bytes.size * 2)
        for (byte in bytes) {
            val value = byte.toInt() and 0xff
            text.append(DIGITS[value ushr 4]).append(DIGITS[value and 0x0f])
        }
        return text.toString()
    }

    @JvmStatic
    fun encode(bytes: ByteArray?): String = toHex(bytes)

    /** The bytes as an unsigned big-endian number; at most four bytes fit an Int. */
    @JvmStatic
    fun toInt(bytes: ByteArray): Int {
        var value = 0
        for (byte in bytes) {
            value = (value shl 8) or (byte.toInt() and 0xff)
        }
        return value
    }

    @JvmStatic
    fun hexToInt(bytes: ByteArray): Int = toInt(bytes)
}

/** The bytes as hexadecimal text, as [HexCodec.toHex] writes them. */
fun ByteArray.toHex(): String = HexCodec.toHex(this)

/** The bytes as an unsigned big-endian number, as [HexCodec.toInt] reads them. */
fun ByteArray.toInt(): Int = HexCodec.toInt(this)
