/*
 * Holds an arbitrary nullable value with change notification through onValueSet; it has no remote
 * setter and does not override installPersistenceHandler.
 */
package eu.normelio.module.myvehicle.model.property

import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.PropertyInfo

open class ObjectProperty<T : Any?>(key: String,
               initalValue: T,
               info: PropertyInfo,
               readOnly: Boolean = false): ModelProperty<T>(key, info, readOnly, remoteSet = null) {

    override var value: T = initalValue
        set(value) {
            // Equal values are skipped.
            if(field != value) {
                field = value
                onValueSet(value)
            }
        }
}
