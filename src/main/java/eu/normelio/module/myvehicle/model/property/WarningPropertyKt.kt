@file:JvmName("WarningPropertyKt")

package eu.normelio.module.myvehicle.model.property

import eu.normelio.module.myvehicle.coordinator.CoordinatorPattern
import eu.normelio.module.myvehicle.model.WarningState

fun warningProperty(unknownValue: WarningState, action: ((CoordinatorPattern) -> Unit)? = null): WarningProperty =
    warningProperty(null, unknownValue, action)

/**
 * With no initValue, the property starts at unknownValue and is marked unknown. An explicit
 * initValue is never marked unknown, even one equal to unknownValue.
 */
fun warningProperty(
    initValue: WarningState? = null,
    unknownValue: WarningState,
    action: ((CoordinatorPattern) -> Unit)? = null
)
        : WarningProperty =
    WarningProperty(
            initValue ?: unknownValue,
            (initValue ?: unknownValue).info,
            action = action
    )
        .also { it.unknownValue = unknownValue }
        .also { it.unknownUpdatesDisabled = true }
        .also { if (initValue == null) it.unknownState = true }
