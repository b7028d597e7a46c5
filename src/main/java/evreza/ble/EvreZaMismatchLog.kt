package evreza.ble

/**
 * Logged when the stored vehicle certificate does not belong to the session's digital key.
 */
internal class EvreZaMismatchLog(private val session: BncmSession) : Function0<String> {
    override fun invoke(): String =
        "Stored vehicle certificate of ${session.vehicle.vin} does not match the digital key"
}
