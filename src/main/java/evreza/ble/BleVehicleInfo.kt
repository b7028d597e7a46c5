/*
 * Extends Vehicle2 (VIN, transport kind, optional RSSI) with the Bluetooth device, random
 * advertisement bytes and an optional session seed.
 */
package evreza.ble

import android.bluetooth.BluetoothDevice
import vehicle.key.Vehicle2

class BleVehicleInfo(
    vin: String,
    transportKind: Int,
    scanRssi: Int?,
    val device: BluetoothDevice,
    val randomAdv: ByteArray,
    val sessionSeed: ByteArray?,
) : Vehicle2(vin, transportKind, scanRssi)
