package app.core

/**
 * Arayüz: StringSource
 * Açıklama: Kaynak kimliği veya anahtar ile metin çözümleme yeteneği sağlar.
 */
interface StringSource {
    fun getResourceString(resId: Int): String
    /**
     * The key is nullable. defaultValue is the fallback text.
     */
    fun getStringOrDefault(key: String?, defaultValue: String): String
}
