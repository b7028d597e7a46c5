package eu.normelio.module.translation

import android.content.Context
import eu.normelio.module.myvehicle.getMyCar
import java.util.Locale
import org.koin.core.context.GlobalContext

/**
 * Entity extension property to get translation of ts / [R.string]
 */
public val Int.ts: String
    get() = getMyCar().lynkLocalizedStringForKey(this)

/**
 * Entity extension property to get the ts Details (id, entry name and text) of the [ts][R.string]
 */
public val Int.tsInfo: TsInfo
    get() {
        // Requires Koin to be started with a Context registered, otherwise this lookup throws.
        val context = GlobalContext.get().get<Context>()
        // The value is the raw resource text, not the getMyCar translation, so it may differ from
        // ts for the same id.
        return TsInfo(this, context.resources.getResourceEntryName(this), context.resources.getText(this))
    }

/**
 * Translation of the string [resid], the same text as [resid].ts (named for the JVM apart from the
 * [ts] getter, which has this signature there)
 */
@JvmName("getTsOf")
public fun getTs(resid: Int): String = resid.ts

/** Translation of this string id, the same text as [ts] */
@JvmName("getTsOfReceiver")
public fun Int.getTs(): String = ts

/** The ts details (id, entry name and text) of the string [resid], the same as [resid].tsInfo */
@JvmName("getTsInfoOf")
public fun getTsInfo(resid: Int): TsInfo = resid.tsInfo

/**
 * Entity extension function to get translation of ts / [R.string] with Format Arguments
 *
 * Usage:
 * ```
 * val ts: String = R.string.welcomeText.ts("Alex", "the lobby")
 *      Results: Welcome, %1$s to %2$s -> Welcome, Alex to the lobby
 * ```
 *
 * @return String - Translation of [ts][R.string] with format arguments applied, or the unformatted translation if formatting fails
 */
public fun Int.ts(vararg formatArgs: Any): String {
    val localizedString = getMyCar().lynkLocalizedStringForKey(this)

    // With no arguments the string is returned untouched, so a literal '%' is never parsed as a
    // format specifier.
    return if (formatArgs.isNotEmpty()) {
        try {
            // Falls back to the unformatted string when the placeholders do not match the arguments
            localizedString.format(*formatArgs)
        } catch (e: Throwable) {
            localizedString
        }
    } else {
        localizedString
    }
}

/**
 * Entity function that converts [value] to snake_case, splitting on special chars and on lower-to-upper case changes
 *
 */
public fun normalizeToSnakecase(value: String): String {
    // Example: "fooBar" gives "foo_bar", "my-id" gives "my_id", and "HTTPServer" gives
    // "httpserver" because a run of capitals is never split.
    var type = CharType.UNDEFINED
    val result = mutableListOf<CharSequence>()
    var acc = 0
    var pos = 0

    // Adds the pending segment [pos, acc) to the result and starts the next one at acc
    fun split() {
        // Skips empty segments, so leading, trailing or repeated special chars add nothing and an
        // empty input returns "".
        if ((acc != 0) && (acc != pos)) {
            result.add(value.subSequence(pos, acc))
            pos = acc
        }
    }

    value.forEach {
        when (it.type()) {
            CharType.SPECIAL -> {
                if (type != CharType.SPECIAL) split()
                // Moves the segment start past the special char so it is dropped from the output.
                pos = acc + 1
            }

            CharType.UPPER -> if (type == CharType.LOWER) split()
            CharType.UNDEFINED -> {
                pos = acc
                return@forEach
            }

            else -> {
                /* do nothing */
            }
        }
        acc++
        type = it.type()
    }
    split()

    // Lowercasing follows the device locale, so the same input can give different output under
    // different locales.
    return result.joinToString("_").lowercase(Locale.getDefault())
}

/**
 * Function extension to know what [CharType] a [Char] is.
 *
 * @return The type of [Char] ([CharType]) like: [SPECIAL][CharType.SPECIAL],
 * [UPPER][CharType.UPPER] or [LOWER][CharType.LOWER]
 */
private fun Char.type(): CharType {
    return if (isUpperCase()) {
        CharType.UPPER
    } else if (isLowerCase() || isDigit()) {
        // Digits count as lowercase, so "v2Beta" splits into "v2_beta".
        CharType.LOWER
    } else {
        CharType.SPECIAL
    }
}
