package evreza.ble

internal class UnknownCertificateMessage(private val session: EvreZaConnection) : () -> String {
    override fun invoke() = "Vehicle certificate not known for ${session.vehicle.vin}, " +
        "requesting full authentication"
}
