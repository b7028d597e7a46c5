package app.core

import android.content.Context

/**
 * Sınıf: ContextStringSource - Yerelleştirme Kaynağı
 * İşlev: Metinleri Context üzerinden strings.xml kaynaklarından (int resId) okur;
 * anahtar ile istenen metinler için varsayılan değeri döndürür.
 */
class ContextStringSource(
    private val context: Context
) : StringSource {

    override fun getResourceString(resId: Int): String {
        // Throws Resources.NotFoundException for an unknown resId.
        val key = context.resources.getResourceEntryName(resId)
        // Returns text for the current configuration's locale.
        return context.getString(resId)
    }

    /**
     * The key is never consulted. Even a null key yields defaultValue.
     */
    override fun getStringOrDefault(key: String?, defaultValue: String): String {
        return defaultValue
    }
}
