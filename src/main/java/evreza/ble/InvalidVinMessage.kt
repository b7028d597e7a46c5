/*
 * Lazily builds log text reporting a VIN too short to use.
 */
package evreza.ble

class InvalidVinMessage(val vin: String) : Function0<String> {
    override fun invoke(): String = "Invalid VIN ${vin}"
}
