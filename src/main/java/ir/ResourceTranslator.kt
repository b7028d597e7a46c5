/*
 * Turns string and plural resource ids into text by looking up the resource entry name in a
 * ConfigResolver, with the bundled resource text as the fallback. Both public methods build a key
 * and a default, then pass them to resolve for optional formatting.
 */
package ir

import android.content.Context
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import app.core.ConfigResolver

@Suppress("SpreadOperator")
internal class ResourceTranslator(
    private val context: Context,
    private val translationService: ConfigResolver,
) : Translator {
    override fun translate(
        @StringRes id: Int,
        vararg formatArgs: Any
    ): String = resolve(
        key = context.resources.getResourceEntryName(id),
        defaultText = context.resources.getText(id).toString(),
        formatArgs = formatArgs
    )

    override fun translateQuantity(
        @PluralsRes id: Int,
        quantity: Int,
        vararg formatArgs: Any
    ): String {
        // The singular form is looked up under its own key
        var key = context.resources.getResourceEntryName(id)
        // Only a quantity of exactly 1 changes the key: entry name items becomes items_single. The
        // default still comes from getQuantityString.
        if (quantity == 1) {
            key += "_single"
        }

        return resolve(
            key = key,
            defaultText = context.resources.getQuantityString(id, quantity),
            formatArgs = formatArgs
        )
    }

    fun resolve(
        key: String,
        defaultText: String,
        vararg formatArgs: Any,
    ): String {
        // With no arguments, the resolved text is returned as it is and never goes through format.
        if (formatArgs.isEmpty()) return translationService.resolve(key, defaultText)

        // Use safe format and return unformatted string if exception is thrown
        return translationService.resolve(key, defaultText).let { text ->
            text.runCatching {
                // If format throws, for example on a mismatched specifier, the unformatted
                // resolved text is returned instead.
                format(*formatArgs)
            }.getOrDefault(text)
        }
    }
}
