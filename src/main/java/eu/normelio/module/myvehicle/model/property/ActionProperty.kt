/*
 * A model property that holds a value of any type plus an optional action that takes a
 * coordinator.
 */
package eu.normelio.module.myvehicle.model.property

import eu.normelio.module.myvehicle.UiType
import eu.normelio.module.myvehicle.coordinator.CoordinatorPattern
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.PropertyInfo

open class ActionProperty<T>(initValue: T,
                             key: String,
                             info: PropertyInfo,
                             uiType: UiType = UiType.NORMAL,
                             var action: ((CoordinatorPattern?) -> Unit)? = null) :
        ModelProperty<T>(key, info, uiType = uiType) {

    /**
     * The initializer writes the backing field directly, so constructing the property never calls
     * onValueSet.
     */
    override var value: T = initValue
        set(value) {
            // Assigning a value equal to the current one does nothing; only a real change reaches
            // onValueSet.
            if (field != value) {
                field = value
                onValueSet(value)
            }
        }
}
