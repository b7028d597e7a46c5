package app.repository

/**
 * The app's own key-value store (SharedPreferencesStorage over the encrypted preferences): the
 * remote-config cache and its stale flag, and the saved personal info.
 */
interface AppPreferences {
    fun savePersonalInfo(personalInfo: Any?)

    fun loadPersonalInfo(): Any?

    fun getBoolean(key: String?): Boolean

    fun getString(key: String?): String?

    fun putBoolean(key: String?, value: Boolean)

    fun putString(key: String?, value: String)
}
