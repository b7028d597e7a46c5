package app.core

/**
 * Arayüz: VinStore
 * Açıklama: Seçili araç kimliğini (VIN - Vehicle Identification Number) okuma ve
 * kaydetme işlemlerini sağlayan depolama soyutlamasıdır.
 */
interface VinStore {
    /**
     * Returns a non-null String, so absence needs a value of its own.
     */
    fun getVin(): String
    fun saveVin(vin: String)
}
