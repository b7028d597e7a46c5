package evreza.ble

import android.bluetooth.BluetoothGatt
import vehicle.VehicleStatus2
import vehicle.key.ConnectionState2

sealed class ConnectionState(val state: ConnectionState2) {
    object Pending : ConnectionState(vehicle.key.ConnectionState2.CONNECTING)
    data class Connecting(val gatt: BluetoothGatt, val sm: EvreZaConnection) : ConnectionState(vehicle.key.ConnectionState2.CONNECTING)
    data class Connected(val gatt: BluetoothGatt, val response: VehicleStatus2, val sm: EvreZaConnection) : ConnectionState(vehicle.key.ConnectionState2.CONNECTED)
    data class Disconnected(val reason: String) : ConnectionState(vehicle.key.ConnectionState2.DISCONNECTED)
}
