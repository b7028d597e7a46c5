/*
 * Lazily formats a log line saying the session's vehicle certificate, named by VIN, is unknown.
 */
package evreza.ble

internal class UnknownCertificateMessage(private val session: BncmSession) : () -> String {
    override fun invoke() = "Vehicle certificate not known for ${session.vehicle.vin}, " +
        "requesting full authentication"
}
