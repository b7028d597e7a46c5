package eu.normelio.module.myvehicle.model.property

import android.content.SharedPreferences
import eu.normelio.module.myvehicle.UiType
import eu.normelio.module.myvehicle.coordinator.CoordinatorPattern
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.OperationUpdate
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.handlers.PersistenceHandler

open class EnumProperty<T>(initValue: T,
                           values: Array<T>?,
                           key: String?,
                           info: PropertyInfo,
                           readOnly: Boolean = false,
                           uiType: UiType,
                           var action: ((CoordinatorPattern) -> Unit)? = null,
                           remoteSet:(suspend (T, (OperationUpdate) -> Unit) -> Unit)? = null): ModelProperty<T>(key, info, readOnly, uiType, remoteSet = remoteSet) {

    override var value: T = initValue
        set(value) {
            // The setter calls onValueSet only when the new value differs by equals, so assigning
            // the same value fires nothing.
            if (field != value) {
                field = value
                onValueSet(value)
            }
        }

    val values: Array<T>? = values
        get() = field

    override fun installPersistenceHandler(sharedPreferences: SharedPreferences) {
        object : PersistenceHandler<T>(sharedPreferences) {
            override fun fetch(key: String): T? {
                sharedPreferences.getString(key, null)?.let { str ->
                    values!!.forEach {
                        // The stored text is compared with each value's toString, and the first
                        // match wins. A missing key or an unmatched string gives null.
                        if ("$it" == str) return it
                    }
                }
                return null
            }

            override fun store(key: String, value: T) {
                // Stores toString, so values need distinct, stable toString results or fetch
                // returns the wrong value or null.
                sharedPreferences.edit().putString(key, "$value").apply()
            }
        }.apply {
            property = this@EnumProperty
            fetchAndSet()
            persistenceHandler = this
        }
    }
}
