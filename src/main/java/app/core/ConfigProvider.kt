package app.core

/**
 * Arayüz: ConfigProvider
 * Açıklama: Verilen anahtar için konfigürasyon değerini ([ConfigValue]) döndürür.
 */
interface ConfigProvider {
    /**
     * Never returns null. Callers branch on the ConfigValue subtype.
     */
    fun getConfigValue(key: String): ConfigValue
}
