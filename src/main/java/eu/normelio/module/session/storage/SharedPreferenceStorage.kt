/*
 * Implements SimpleStorage on one private SharedPreferences file, saving each change
 * asynchronously with apply and turning a null put into removal of the key.
 */
package eu.normelio.module.session.storage

import android.content.Context
import android.content.SharedPreferences
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class SharedPreferenceStorage : SimpleStorage, KoinComponent {
    companion object {
        const val SHARED_PREFERENCES_NAME = ""
    }
    val context: Context by inject()

    /**
     * Read at construction, so a Context must already be bound in Koin when this class is first
     * created.
     */
    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(SHARED_PREFERENCES_NAME, Context.MODE_PRIVATE)

    private fun remove(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    override fun clear() {
        // Removes every key present at call time in one batched edit.
        val keys = sharedPreferences.all
        val editor = sharedPreferences.edit()

        for (entry in keys) {
            editor.remove(entry.key)
        }

        editor.apply()
    }

    /**
     * Returns -1, not null, for a missing key, so callers cannot tell a missing key from a stored
     * -1.
     */
    override fun getInt(key: String): Int = sharedPreferences.getInt(key, -1)

    /**
     * Yields an empty set when the key is missing.
     */
    override fun getSet(key: String): Set<String>? =
        sharedPreferences.getStringSet(key, emptySet())

    override fun getString(key: String): String? = sharedPreferences.getString(key, null)

    override fun putInt(key: String, value: Int?) {
        if (value != null) {
            sharedPreferences.edit().putInt(key, value).apply()
        } else {
            remove(key)
        }
    }

    override fun putSet(key: String, value: Set<String>?) {
        if (value != null) {
            sharedPreferences.edit().putStringSet(key, value).apply()
        } else {
            remove(key)
        }
    }

    override fun putString(key: String, value: String?) {
        sharedPreferences.edit().putString(key, value).apply()
    }
}
