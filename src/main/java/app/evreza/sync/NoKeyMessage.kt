/*
 * Builds the log text for a failed digital key lookup by id.
 */
package app.evreza.sync

internal class NoKeyMessage(private val keyId: String) : () -> String {
    override fun invoke(): String {
        return "No digital key found for $keyId"
    }
}
