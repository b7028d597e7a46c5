/*
 * Lists the states of a vehicle lookup: loading, idle, a list of vehicles found, or a Bluetooth
 * failure.
 */
package vehicle.key

sealed class VehicleResult {
    object Loading : VehicleResult()
    object Idle : VehicleResult()
    data class Success(val vehicles: List<Vehicle2>) : VehicleResult()
    data class Failure(val error: ConnectionError.BluetoothError) : VehicleResult()
}
