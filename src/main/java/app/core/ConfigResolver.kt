package app.core

/**
 * Arayüz: ConfigResolver
 * Açıklama: Belirli bir anahtar için konfigürasyon değerini çözümler; yoksa varsayılanı döndürür.
 */
fun interface ConfigResolver {
    /**
     * A single abstract method, so a lambda can be passed where this is expected.
     */
    fun resolve(key: String?, default: String): String
}
