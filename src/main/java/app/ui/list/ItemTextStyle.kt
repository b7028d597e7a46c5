/*
 * Selects the text style used for a list row's right-hand text.
 */
package app.ui.list

enum class ItemTextStyle {
    BODY_MEDIUM,
    BODY_REGULAR
}
