/*
 * A boolean model property that can show different info for true and false and can store itself in
 * SharedPreferences. Assigning the value notifies listeners only when it changes, and it sets the
 * info that matches the new value. installPersistenceHandler binds a handler, loads the stored
 * value and keeps the handler. toggle flips the value locally, while toggleRemote sends the
 * flipped value through the remote setter.
 */
package eu.normelio.module.myvehicle.model.property

import android.content.SharedPreferences

import eu.normelio.module.myvehicle.UiType
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.OperationUpdate
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.handlers.PersistenceHandler

open class BooleanProperty(key: String?,
                           val trueInfo: PropertyInfo,
                           val falseInfo: PropertyInfo? = null,
                           readOnly: Boolean = false,
                           uiType: UiType = UiType.NORMAL,
                           remoteSet: (suspend (Boolean, (OperationUpdate) -> Unit) -> Unit)? = null) :
        ModelProperty<Boolean>(key,
            info = falseInfo ?: trueInfo,
            readOnly = readOnly,
            uiType = uiType,
            remoteSet = remoteSet
        ) {

    /**
     * Starts as false, which matches the initial info of falseInfo, or trueInfo when there is no
     * falseInfo.
     */
    override var value: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                onValueSet(value)
            }
            // This runs on every assignment, even an unchanged one. With no falseInfo, info stays
            // trueInfo.
            falseInfo?.let { info = if (value) trueInfo else it }
        }

    override fun installPersistenceHandler(sharedPreferences: SharedPreferences) {
        val handler = object : PersistenceHandler<Boolean>(sharedPreferences) {
            // A missing key or any string other than "true" or "false" yields null.
            override fun fetch(key: String): Boolean? = when (sharedPreferences.getString(key, null)) {
                "true" -> true
                "false" -> false
                else -> null
            }

            override fun store(key: String, value: Boolean) {
                // Stored as a string, and apply writes to disk asynchronously.
                sharedPreferences.edit().putString(key, value.toString())
                    .apply()
            }
        }
        // The handler is bound to this property before the stored value is loaded, and only then
        // kept as persistenceHandler.
        handler.property = this
        handler.fetchAndSet()
        persistenceHandler = handler
    }

    fun toggle() { value = !value }

    /**
     * setRemoteValue receives the negated current value; this method does not assign value itself.
     */
    fun toggleRemote() { setRemoteValue(!value) }

}
