/*
 * Pairs decoded advertisement data with a VIN string.
 */
package evreza.ble

data class VehicleFullInfo(
    val advertisementData: BluetoothAdvertisementData,
    val vin: String
)
