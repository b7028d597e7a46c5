package eu.normelio.module.translation

/**
 * Entity/Enum class for type of character. Used in the [normalizeToSnakecase].
 *
 * @property UNDEFINED Initial state before any character has been read.
 * @property SPECIAL Represent any char that is neither a letter nor a digit, like whitespace, punctuation or symbols.
 * @property UPPER Represent Upper chars.
 * @property LOWER Represent Lower chars and digits.
 */
internal enum class CharType {
    /**
     * Char.type() never returns UNDEFINED; it is only the starting state, and only an UPPER char
     * right after a LOWER one causes a case split.
     */
    SPECIAL, LOWER, UPPER, UNDEFINED
}
