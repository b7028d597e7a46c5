package app.core

/**
 * Durum Makinesi: ConfigValue
 * Açıklama: Konfigürasyon değerlerini türlerine göre taşır.
 */
sealed class ConfigValue {
    data class StringValue(val value: String) : ConfigValue()
    data class IntValue(val value: Int) : ConfigValue()
    data class BooleanValue(val value: Boolean) : ConfigValue()
    /**
     * A singleton object, so match it with `is` or `==`.
     */
    object EmptyValue : ConfigValue()
}
