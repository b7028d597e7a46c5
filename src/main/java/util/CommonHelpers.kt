package util

/** Small byte helpers of the phone-as-key code. */
object CommonHelpers {
    private const val DIGITS = "0123456789abcdef"

    /** The ASCII code of the lower-case hex digit for [nibble] (0 to 15). */
    @JvmStatic
    fun hexDigit(nibble: Byte): Byte = DIGITS[nibble.toInt() and 0xf].code.toByte()
}
