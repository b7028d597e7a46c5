/*
 * Holds the fields AdvertisementParser decodes from one scan result. The parser always fills
 * vinTail and cryptedId.
 */
package evreza.ble

import android.bluetooth.le.ScanResult
import vehicle.key.Brand

data class BluetoothAdvertisementData(
    val scanResult: ScanResult,
    val company: Brand,
    val vender: Vendor,
    val version: Int,
    val antenna: Int,
    val connectedDevices: Int,
    val maxDevices: Int,
    val vinTail: String?,
    val cryptedId: CryptedIdData?
)
