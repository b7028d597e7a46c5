/*
 * An enum property that holds a WarningState, with its shown info following the current state. It
 * passes a key from the title and the WARNING UI type to EnumProperty, and unknown updates start
 * disabled.
 */
package eu.normelio.module.myvehicle.model.property

import eu.normelio.module.myvehicle.UiType
import eu.normelio.module.myvehicle.coordinator.CoordinatorPattern
import eu.normelio.module.myvehicle.model.OperationResponse
import eu.normelio.module.myvehicle.model.PropertyInfo
import eu.normelio.module.myvehicle.model.WarningState
import eu.normelio.module.myvehicle.model.keyOfTitle

open class WarningProperty(
    initValue: WarningState,
    info: PropertyInfo,
    readOnly: Boolean = false,
    action: ((CoordinatorPattern?) -> Unit)? = null,
    remoteSet: (suspend (WarningState, (OperationResponse) -> Unit) -> Unit)? = null
) : EnumProperty<WarningState>(
    initValue,
    null,
    keyOfTitle(info.title),
    info,
    readOnly,
    UiType.WARNING,
    action,
    remoteSet
) {
    override var unknownUpdatesDisabled: Boolean = true

    override var value: WarningState = initValue
        set(value) {
            if (field != value) {
                field = value
                onValueSet(value)
                // This runs after onValueSet, so during that call info still holds the previous
                // state's info.
                info = value.info
            }
        }
}
