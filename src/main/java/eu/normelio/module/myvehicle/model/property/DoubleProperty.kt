/*
 * A double-valued model property. stringAdapter can format the value together with the property.
 * remoteSet is a suspending setter that receives the new value and a callback for OperationUpdate
 * reports.
 */
package eu.normelio.module.myvehicle.model.property

import eu.normelio.module.myvehicle.UiType
import eu.normelio.module.myvehicle.model.ModelProperty
import eu.normelio.module.myvehicle.model.OperationUpdate
import eu.normelio.module.myvehicle.model.PropertyInfo

open class DoubleProperty(key: String?,
                          info: PropertyInfo,
                          readOnly: Boolean = false,
                          uiType: UiType = UiType.NORMAL,
                          stringAdapter: ((Double, ModelProperty<Double>) -> String)? = null,
                          remoteSet: (suspend (Double, (OperationUpdate) -> Unit) -> Unit)? = null) :
        ModelProperty<Double>(
            key,
            info = info,
            readOnly = readOnly,
            uiType = uiType,
            remoteSet = remoteSet,
            stringAdapter = stringAdapter
        ) {

    /**
     * Starts at 0.0, so assigning 0.0 or -0.0 to a new property notifies nothing. NaN never equals
     * itself, so each NaN assignment calls onValueSet again.
     */
    override var value: Double = 0.0
        set(value) {
            if (field != value) {
                field = value
                onValueSet(value)
            }
        }
}
