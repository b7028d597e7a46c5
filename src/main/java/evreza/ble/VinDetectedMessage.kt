/*
 * Lazily builds log text announcing the VIN matched to an advertisement.
 */
package evreza.ble

class VinDetectedMessage(val vin: String) : Function0<String> {
    override fun invoke(): String = "Detected vehicle, VIN ${vin}"
}
