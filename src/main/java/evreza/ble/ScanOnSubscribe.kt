/*
 * Starts one Android LE scan per subscription. The cancellable is registered first, so a cancel or
 * either error below runs ScanCancellable. With no LE scanner, the emitter reports an error that
 * says whether the adapter is missing or only its scanner is.
 */
package evreza.ble

import android.bluetooth.BluetoothAdapter
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import io.reactivex.rxjava3.core.FlowableEmitter
import io.reactivex.rxjava3.core.FlowableOnSubscribe

internal class ScanOnSubscribe(
    private val scanner: BluetoothVehicleScanner,
    private val scanMode: Int,
) : FlowableOnSubscribe<ScanResult> {
  override fun subscribe(emitter: FlowableEmitter<ScanResult>) {
    val btAdapter: BluetoothAdapter? = scanner.adapter
    val leScanner: BluetoothLeScanner? = btAdapter?.bluetoothLeScanner
    val bleScanCallback = ScanResultCallback(emitter)
    val disposableScan = ScanCancellable(leScanner, bleScanCallback, scanner)

    emitter.setCancellable(disposableScan)
    if (leScanner != null) {
      val settings = ScanSettings.Builder().setScanMode(scanMode).build()
      // An empty filter list means every nearby advertisement reaches ScanResultCallback.
      leScanner.startScan(emptyList(), settings, bleScanCallback)
    } else {
      if (btAdapter == null) {
        emitter.onError(Throwable("No bluetooth adapter"))
      } else emitter.onError(Throwable("BLE scan not available (is bluetooth on?)"))
    }
  }
}
