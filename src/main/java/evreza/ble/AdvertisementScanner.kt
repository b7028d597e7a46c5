/*
 * Declares a scan that streams raw BLE results for a brand and an Android scan mode.
 */
package evreza.ble

import android.bluetooth.le.ScanResult
import io.reactivex.rxjava3.core.Flowable
import vehicle.key.Brand

interface AdvertisementScanner {
  fun scan(company: Brand, scanMode: Int): Flowable<ScanResult>
}
