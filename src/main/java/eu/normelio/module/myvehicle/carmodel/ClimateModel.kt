package eu.normelio.module.myvehicle.carmodel

import androidx.fragment.app.Fragment
import eu.normelio.module.myvehicle.model.SnapshotHandler
import eu.normelio.module.vehicle.action.ClimateAction

internal fun Boolean.resolveClimateAction(): ClimateAction = if (this) {
    ClimateAction.ON
} else {
    ClimateAction.OFF
}

fun snapshot(
    model: ClimateModel,
    fragment: Fragment,
    updater: (ClimateFragmentUiSnapshot) -> Unit
): SnapshotHandler<ClimateModel, ClimateFragmentUiSnapshot> =
    object : SnapshotHandler<ClimateModel, ClimateFragmentUiSnapshot>(
        model,
        updater
    ) {
        // Only the climate property is watched; changes elsewhere in the model do not produce a
        // new snapshot.
        override fun register(fragment: Fragment) {
            dependOn(fragment, model.climate)
        }

        override fun snapshot(): ClimateFragmentUiSnapshot {
            return ClimateFragmentUiSnapshot(
                climateOn = model.climate.value,
                disabled = model.climate.disabled,
                descr = model.climate.info.desc,
                disableReason = model.climate.disableReason?.text
            )
        }
    }.also {
        // Registered before returning, so the handler is already bound to the fragment.
        it.register(fragment)
    }
