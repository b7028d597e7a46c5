package strings

/** The chat UI kit's string checks. */
object StringUtils {
    /** True for null and for the empty string. */
    @JvmStatic
    fun isEmpty(text: CharSequence?): Boolean = text == null || text.length == 0
}
