/*
 * Models a BLE link's lifecycle as a sealed hierarchy, with each case mapped onto a vehicle.key
 * connection state. Pending and Connecting both report CONNECTING.
 */
package evreza.ble

import android.bluetooth.BluetoothGatt
import vehicle.VehicleStatus2
import vehicle.key.ConnectionState as ConnectionState2

sealed class ConnectionState(val state: ConnectionState2) {
    object Pending : ConnectionState(ConnectionState2.CONNECTING)
    data class Connecting(val gatt: BluetoothGatt, val sm: BncmSession) : ConnectionState(ConnectionState2.CONNECTING)
    data class Connected(val gatt: BluetoothGatt, val response: VehicleStatus2, val sm: BncmSession) : ConnectionState(ConnectionState2.CONNECTED)
    /**
     * Disconnected keeps only a reason text, such as an error's string form.
     */
    data class Disconnected(val reason: String) : ConnectionState(ConnectionState2.DISCONNECTED)
}
