@file:JvmName("UtilsKt")

package eu.normelio.module.myvehicle.model

import kotlinx.coroutines.delay

/**
 * Waits until millisToDelay has passed since startTimeMillis. If that moment is already past, the
 * delay is not positive and returns at once.
 */
suspend fun delayAtLeast(millisToDelay: Long, startTimeMillis: Long): Unit =
    delay(startTimeMillis + millisToDelay - System.currentTimeMillis())

fun normalizeKey(value: String) = normalizeToSnakecase(value)

/**
 * "fooBar-baz" splits into foo, Bar and baz, giving "FOO_BAR_BAZ". Digits count as lower case, and
 * a run of capitals is not split.
 */
fun normalizeToSnakecase(value: String): String {
    // type of the previous character
    var type = CharType.UNDEFINED
    val parts = mutableListOf<CharSequence>()
    var start = 0
    var end = 0

    fun split() {
        // This skips empty parts, for example from a leading separator or repeated separators.
        if (end != 0 && end != start) {
            parts += value.subSequence(start, end)
            start = end
        }
    }

    for (j in 0 until value.length) {
        val currType = type(value[j])
        when (currType) {
            CharType.UPPER -> if (type == CharType.LOWER) split()
            CharType.SPECIAL -> {
                if (type != CharType.SPECIAL) split()
                // The next part starts after the separator, so the separator is dropped.
                start = end + 1
            }
            CharType.UNDEFINED -> {
                start = end
                continue
            }
            else -> {}
        }
        end++
        type = currType
    }
    split()
    return parts.joinToString("_").uppercase()
}

/**
 * The string is returned whole when it is shorter than maxLength. A negative maxLength throws.
 */
fun String.truncate(maxLength: Int) = substring(0, if (maxLength > length) length else maxLength)

private fun type(char: Char) = when {
    char.isUpperCase() -> CharType.UPPER
    char.isLowerCase() || char.isDigit() -> CharType.LOWER
    else -> CharType.SPECIAL
}
