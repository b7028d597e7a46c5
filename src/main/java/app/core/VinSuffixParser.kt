/*
 * Passes the callback a VIN's last three characters, e.g. "1HG123" gives "123", or null if
 * shorter.
 */
package app.core

internal class VinSuffixParser : VehicleLookup {
    override fun lookupVehicle(vin: String, callback: (String?) -> Unit) {
        val code = try {
            vin.substring(vin.length - 3, vin.length)
        } catch (e: Exception) {
            null
        }
        callback(code)
    }
}
