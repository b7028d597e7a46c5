package app.injection.base

import android.widget.CompoundButton
import androidx.fragment.app.Fragment
import eu.normelio.module.journeycamera.JourneyCameraFragment

class CheckedChangeDispatcher(
    val fragment: Fragment,
    val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean,
    ) {
        // Every kind other than 0 goes to the journey camera handler.
        when (kind) {
            0 -> {
                val vehicleFragment = fragment as VehicleFragment
                val model = vehicleFragment.viewModel
                val state = model.viewState
                // A null state stays null. The state is replaced by a copy, not changed in place,
                // so publishState is needed to publish it.
                model.viewState = state?.copy(isInsuranceNeeded = isChecked)
                model.publishState()
            }

            else -> JourneyCameraFragment.onSelectToggled(
                fragment as JourneyCameraFragment,
                buttonView,
                isChecked,
            )
        }
    }
}
