package app.core

internal class VinSuffixParser : VehicleLookup {
    override fun lookupVehicle(vin: String, callback: (String?) -> Unit) {
        try {
            // Last three characters, e.g. "ABC1234" gives "234"; shorter input yields null.
            val code = vin.substring(vin.length - 3, vin.length)
            callback(code)
        } catch (e: Exception) {
            callback(null)
        }
    }
}
