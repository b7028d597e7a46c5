/*
 * Supplies the fixed log text used when a returned certificate cannot be parsed.
 */
package app.evreza.sync

internal object ParseErrorMessage : () -> String {
    override fun invoke(): String = "Failed to parse certificate:"
}
