/*
 * Enumerates four outcomes: valid, invalid, empty and too long.
 */
package app.ui.click

enum class ValidationResult {
    VALID,
    INVALID,
    EMPTY,
    TOO_LONG
}
