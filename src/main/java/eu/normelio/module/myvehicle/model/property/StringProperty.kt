/*
 * Holds a text value that starts empty, notifies through onValueSet on change, and can mirror
 * itself into a SharedPreferences string entry. Installing persistence calls fetchAndSet before
 * the handler is attached to the property.
 */
package eu.normelio.module.myvehicle.model.property

import android.content.SharedPreferences
import eu.normelio.module.myvehicle.UiType
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.OperationUpdate
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.handlers.PersistenceHandler

open class StringProperty(key: String?,
                          info: PropertyInfo,
                          readOnly: Boolean = false,
                          uiType: UiType = UiType.NORMAL,
                          remoteSet: (suspend (String, (OperationUpdate) -> Unit) -> Unit)? = null) : ModelProperty<String>(key, info, readOnly, uiType, remoteSet = remoteSet) {

    override var value: String = ""
        set(value) {
            // Comparison is by content, so reassigning an equal string notifies nothing.
            if (field != value) {
                field = value
                onValueSet(value)
            }
        }

    override fun installPersistenceHandler(sharedPreferences: SharedPreferences) {
        object : PersistenceHandler<String>(sharedPreferences) {
            override fun fetch(key: String): String? {
                // A missing key returns null rather than the empty default.
                return sharedPreferences.getString(key, null)
            }

            override fun store(key: String, value: String) {
                // Writes are committed asynchronously through Editor.apply.
                sharedPreferences.edit().putString(key, value).apply()
            }
        }.apply {
            property = this@StringProperty
            fetchAndSet()
            persistenceHandler = this
        }
    }
}
