/*
 * Wraps a ready string so it can be logged as a message function.
 */
package app.evreza.sync

internal class StringLogMessage(private val message: String) : () -> String {
    override fun invoke(): String {
        return message
    }
}
