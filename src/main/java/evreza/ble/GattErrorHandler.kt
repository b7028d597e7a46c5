/*
 * Handles a failed stored-certificate lookup by logging the error with the vehicle VIN. It still
 * sends GotStoredVehicleCertificate so the session proceeds, without setting vehicleKey.
 */
package evreza.ble

import android.bluetooth.BluetoothGatt
import bncm.BncmParser

internal class GattErrorHandler(
    private val gatt: BluetoothGatt,
    private val session: BncmSession,
) : Function1<Throwable?, Unit> {
  override fun invoke(error: Throwable?) {
    BncmParser.logger
        .log(message = {
          "Did not get stored vehicle certificate for ${session.vehicle.vin}: $error"
        })
    session.handleEvent(GattEvent.GotStoredVehicleCertificate(gatt))
  }
}
