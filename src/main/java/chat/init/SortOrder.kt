/*
 * Two sort directions, each carrying its uppercase text as value.
 */
package chat.init

enum class SortOrder(val value: String) {
    ASC("ASC"),
    DESC("DESC")
}
