package ir

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * quantity only picks the plural form, so pass the number in formatArgs too if the text shows it.
 */
internal interface Translator {
    /**
     * Translate a string
     *
     * @param id The string resource id
     * @param formatArgs The format arguments
     */
    fun translate(
        @StringRes id: Int,
        vararg formatArgs: Any
    ): String

    /**
     * Translate a plural string
     *
     * @param id The plural string resource id
     * @param quantity The quantity for plural selection
     * @param formatArgs The format arguments
     */
    fun translateQuantity(
        @PluralsRes id: Int,
        quantity: Int,
        vararg formatArgs: Any
    ): String
}
