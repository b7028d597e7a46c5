package chat.init

/**
 * Each value string is identical to its constant's name.
 */
internal enum class SortOrder(val value: String) {
    ASC("ASC"),
    DESC("DESC")
}
