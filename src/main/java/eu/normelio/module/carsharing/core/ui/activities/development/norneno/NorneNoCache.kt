/*
 * Remembers, per report type, which id last had a condition report recorded. It keeps an in-memory
 * map and, optionally, a private shared-preferences store so the answer survives a new instance.
 * store writes the hash of the id plus the type key under the type key in both places;
 * reportExists checks the map first and then the preferences; clear empties both. Each public call
 * catches any exception, logs it, and then does nothing or answers false.
 */
package eu.normelio.module.carsharing.core.ui.activities.development.norneno

import android.content.Context
import android.content.SharedPreferences
import eu.normelio.module.log.logError
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class NorneNoCache(
    withSharedPreferenceCache: Boolean = true
): KoinComponent {

    /**
     * The sharedPreferences initializer below reads this during construction when caching is
     * enabled, so Context must already be registered in Koin by then.
     */
    private val context: Context by inject()

    // Hash of the last stored report per type key, mirrored in shared preferences when enabled.
    private val map: MutableMap<String, Int> = mutableMapOf()

    val sharedPreferences: SharedPreferences? = if (withSharedPreferenceCache) {
        context.getSharedPreferences(storeName, Context.MODE_PRIVATE)
    } else null

    fun store(id: String, type: NorneNoType) {
        try {
            // Example: store("42", START) stores the hash of "42CONDITION_REPORT_START" under
            // "CONDITION_REPORT_START".
            val hash = hash(id, type)
            map[type.key] = hash
            // commit writes synchronously, so the value is on disk before store returns.
            sharedPreferences?.let { sharedPreferences ->
                sharedPreferences
                    .edit()
                    ?.putInt(type.key, hash)
                    ?.commit()
            }
        } catch (e: Exception) {
            logError(e) { "Failed to store successful norneNo of type $type" }
        }
    }

    fun endReportExists(id: String) = reportExists(id, NorneNoType.END)

    fun startReportExists(id: String) = reportExists(id, NorneNoType.START)

    fun reportExists(id: String, type: NorneNoType): Boolean {
        try {
            val hash = hash(id, type)

            // The map answers within the same instance; a fresh instance has an empty map and
            // falls through to the preferences.
            if (map[type.key] == hash) {
                return true
            }
            // A missing key reads as -1, and with no preferences the answer is false.
            return sharedPreferences?.let { sharedPreferences ->
                sharedPreferences.getInt(type.key, -1) == hash
            } ?: false
        } catch (e: Exception) {
            logError(e) { "Failed to retrieve norneNo" }
        }
        return false
    }

    fun clear() {
        try {
            sharedPreferences?.let { sharedPreferences ->
                sharedPreferences
                    .edit()
                    ?.clear()
                    ?.commit()

            }
            map.clear()
        } catch (e: Exception) {
            logError(e) { "Failed to clear NorneNoCache" }
        }
    }

    /**
     * Each type has a single slot, so storing END for "B" after "A" overwrites it and
     * endReportExists("A") becomes false.
     */
    private fun hash(id: String, type: NorneNoType) = "$id${type.key}".hashCode()

    companion object {
        private const val storeName = "CONDITION_REPORT_STORAGE"
    }

}
