/*
 * Builds a log line for one advertisement only when invoked, giving the manufacturer id as
 * unpadded lowercase hex, the device address (or null) and the payload as hex.
 */
package evreza.ble

import android.bluetooth.le.ScanResult
import codec.toHex

internal class AdvertisementLogMessage(
    private val manufacturerId: Int,
    private val scanResult: ScanResult,
    private val payload: ByteArray,
) : () -> String {
    override fun invoke() = "Advertisement with manufacturer id 0x${manufacturerId.toString(16)} from " +
        "${scanResult.device?.address}, payload ${payload.toHex()}"
}
