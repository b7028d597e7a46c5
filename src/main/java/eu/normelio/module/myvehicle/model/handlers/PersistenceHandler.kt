/*
 * Links a ModelProperty to SharedPreferences. Subclasses supply fetch and store for type T, and
 * both are keyed by property.fullKey. fetchAndSet loads a stored value and assigns it to the
 * property, while put writes a value through store. property must be assigned before either method
 * is called.
 */
package eu.normelio.module.myvehicle.model.handlers

import android.content.SharedPreferences
import eu.normelio.module.log.logDebug
import eu.normelio.module.log.logError
import eu.normelio.module.log.logInfo
import eu.normelio.module.myvehicle.MyCarTags
import eu.normelio.module.myvehicle.model.ModelProperty

abstract class PersistenceHandler<T>(val sharedPreferences: SharedPreferences) {

    lateinit var property: ModelProperty<T>

    /**
     * True only while fetchAndSet assigns a loaded value, so any put made during that assignment
     * returns without storing.
     */
    var blockPut = false

    abstract fun fetch(key: String): T?
    abstract fun store(key: String, value: T)

    fun fetchAndSet() {
        val property = property
        try {
            val stored = fetch(property.fullKey)
            // A null fetch result leaves the property unchanged.
            if (stored != null) {
                property.logDebug(MyCarTags.MODEL) { "Fetched from preferences for ${property.fullKey} : $stored" }
                blockPut = true
                try {
                    property.value = stored
                } catch (e: Exception) {
                    property.logError(MyCarTags.MODEL, exception = e) { "Error while setting preference value for ${property.fullKey} : $stored" }
                } finally {
                    // Reset in finally so that a failing assignment cannot leave every later put
                    // blocked.
                    blockPut = false
                }
            }
        } catch (e: Exception) {
            // An exception from fetch is logged and swallowed, and the property keeps its current
            // value.
            property.logError(e) { "Error while fetching preference value for ${property.fullKey}" }
        }
    }

    fun put(value: T) {
        val property = property
        if (blockPut) return
        property.logInfo(MyCarTags.MODEL) { "Storing preference value for ${property.fullKey} : $value" }

        store(property.fullKey, value)
    }
}
