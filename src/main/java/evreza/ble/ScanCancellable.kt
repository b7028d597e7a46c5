/*
 * Runs when the scan Flowable is cancelled or ends in error. It stops the LE scan for this
 * callback when a scanner exists, and it always logs the stop. Any exception from stopScan is
 * swallowed, so cancel() itself never throws.
 */
package evreza.ble

import android.bluetooth.le.BluetoothLeScanner
import io.reactivex.rxjava3.functions.Cancellable

internal class ScanCancellable(
    private val scanner: BluetoothLeScanner?,
    private val callback: ScanResultCallback,
    private val owner: BluetoothVehicleScanner,
) : Cancellable {
  override fun cancel() {
    try {
      scanner?.stopScan(callback)
    } catch (e: Throwable) {
      // Failures while stopping the scan are ignored
    }
    owner.logger
        .log(
            message = {
              "Stopped Bluetooth scanning for vehicles"
            },
        )
  }
}
