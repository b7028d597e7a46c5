/*
 * Bridges Android scan callbacks into the RxJava emitter. Each result is passed through
 * unfiltered, and a scan failure becomes a stream error carrying Android's error code. Both paths
 * stop emitting once the emitter is cancelled.
 */
package evreza.ble

import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import io.reactivex.rxjava3.core.FlowableEmitter

internal class ScanResultCallback(private val emitter: FlowableEmitter<ScanResult>) :
    ScanCallback() {

  override fun onScanResult(callbackType: Int, result: ScanResult) {

    val data = result.scanRecord?.manufacturerSpecificData

    if (!emitter.isCancelled) {
      emitter.onNext(result)
    }
  }

  override fun onScanFailed(errorCode: Int) {
    if (!emitter.isCancelled) {
      emitter.onError(Throwable("Failed to scan after bluetooth devices due to: $errorCode"))
    }
  }
}
