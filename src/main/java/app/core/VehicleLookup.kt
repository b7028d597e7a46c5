package app.core

/**
 * Arayüz: VehicleLookup
 * Açıklama: Verilen VIN için sorgu yapar ve sonucu geri çağrıya iletir.
 */
interface VehicleLookup {
    /**
     * The callback is nullable. Callers may pass null when they ignore the result.
     */
    fun lookupVehicle(vin: String, callback: (String?) -> Unit)
}
