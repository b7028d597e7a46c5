/*
 * Builds lazily the log text for a vehicle certificate mismatch with the VIN.
 */
package evreza.ble

class VehicleCertMismatchMessage(private val session: BncmSession) : Function0<Any> {
    override fun invoke(): Any {
        return "Stored vehicle certificate for ${session.vehicle.vin} doesn't match digital key package"
    }
}
