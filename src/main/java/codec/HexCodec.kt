package codec

/** Hex text and big-endian integers from the bytes of the key protocol's frames. */
object HexCodec {

    private const val DIGITS = "0123456789abcdef"

    @JvmStatic
    fun toHex(bytes: ByteArray?): String {
        if (bytes == null) return ""
        val out = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            val v = b.toInt() and 0xff
            out.append(DIGITS[v ushr 4]).append(DIGITS[v and 0x0f])
        }
        return out.toString()
    }

    @JvmStatic
    fun encode(bytes: ByteArray?): String = toHex(bytes)

    /** The bytes read as one unsigned big-endian number. */
    @JvmStatic
    fun toInt(bytes: ByteArray): Int {
        var v = 0
        for (b in bytes) v = (v shl 8) or (b.toInt() and 0xff)
        return v
    }

    @JvmStatic
    fun hexToInt(bytes: ByteArray): Int = toHex(bytes).toLong(16).toInt()
}

fun ByteArray.toHex(): String = HexCodec.toHex(this)

fun ByteArray.toInt(): Int = HexCodec.toInt(this)
