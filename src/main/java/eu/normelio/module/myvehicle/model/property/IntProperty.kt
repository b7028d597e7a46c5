/*
 * Holds an integer that starts at 0, reports changes through onValueSet, and can back itself with
 * an int entry in SharedPreferences. Installing the persistence handler calls fetchAndSet before
 * the handler is attached to the property, and later writes go through putInt.
 */
package eu.normelio.module.myvehicle.model.property

import android.content.SharedPreferences
import eu.normelio.module.myvehicle.UiType
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.OperationUpdate
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.handlers.PersistenceHandler

open class IntProperty(key: String?,
                       info: PropertyInfo,
                       readOnly: Boolean = false,
                       uiType: UiType = UiType.NORMAL,
                       stringAdapter: ((Int, ModelProperty<Int>) -> String)? = null,
                       remoteSet:(suspend (Int, (OperationUpdate) -> Unit) -> Unit)? = null) : ModelProperty<Int>(key, info, readOnly, uiType = uiType, stringAdapter = stringAdapter, remoteSet = remoteSet) {

    override var value: Int = 0
        set(value) {
            // Same-value writes are ignored, so listeners fire only on change.
            if (field != value) {
                field = value
                onValueSet(value)
            }
        }

    override fun installPersistenceHandler(sharedPreferences: SharedPreferences) {
        object : PersistenceHandler<Int>(sharedPreferences) {
            // Int.MIN_VALUE marks a missing entry
            override fun fetch(key: String): Int? {
                // A stored Int.MIN_VALUE cannot be told apart from a missing key and comes back as
                // null.
                with(sharedPreferences.getInt(key, Int.MIN_VALUE)) {
                    return if(this != Int.MIN_VALUE) this else null
                }
            }

            override fun store(key: String, value: Int) {
                // Editor.apply writes asynchronously, so the on-disk copy may lag the in-memory
                // preference.
                sharedPreferences.edit().putInt(key, value).apply()
            }
        }.apply {
            property = this@IntProperty
            fetchAndSet()
            persistenceHandler = this
        }
    }
}
