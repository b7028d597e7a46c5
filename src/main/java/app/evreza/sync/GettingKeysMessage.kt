/*
 * Builds, when invoked, a log line containing the user id and the certificate id.
 */
package app.evreza.sync

internal class GettingKeysMessage(private val userId: String, private val certificateId: String) : () -> String {
    override fun invoke(): String {
        return "Getting digital keys for user with id: $userId and with cert id: $certificateId"
    }
}
