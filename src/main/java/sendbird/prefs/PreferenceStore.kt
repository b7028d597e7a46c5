/*
 * Layers typed get, put and remove helpers over the SharedPreferences an implementer supplies;
 * each helper is a no-op or returns null when none is supplied, and writes use apply, so they
 * persist asynchronously.
 */
package sendbird.prefs

import android.content.SharedPreferences

interface PreferenceStore {
    fun getPreferences(): SharedPreferences?

    fun clearPreferences() {
        getPreferences()?.edit()?.clear()?.apply()
    }

    /**
     * Checking contains first makes a missing key return null instead of the false default.
     */
    fun getBoolean(key: String): Boolean? =
        getPreferences()
            ?.takeIf { it.contains(key) }?.getBoolean(key, false)

    fun getString(key: String): String? =
        getPreferences()
            ?.takeIf { it.contains(key) }?.getString(key, "")

    fun putBoolean(key: String, value: Boolean) {
        getPreferences()?.edit()?.putBoolean(key, value)?.apply()
    }

    fun putString(key: String, value: String) {
        getPreferences()?.edit()?.putString(key, value)?.apply()
    }

    fun removeKey(key: String) {
        getPreferences()
            ?.takeIf { it.contains(key) }?.edit()?.remove(key)?.apply()
    }
}
