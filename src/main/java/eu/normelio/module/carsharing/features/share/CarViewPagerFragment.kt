/*
 * Shows one vehicle's page: the license plate title and a pair of sharing on/off labels, with
 * texts localized through CarSharing. The first state comes from the ARG_CAR_TITLE and ARG_SHARE
 * arguments that the adapter sets. update and updateTitle change a live view in place without
 * recreating the fragment. Because they call requireView, they may only run while the view exists,
 * or they throw IllegalStateException. onActivityResult passes a returned VehicleSettings to the
 * view model, keyed by its vin.
 */
package eu.normelio.module.carsharing.features.share

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import eu.normelio.model.connectivity.carsharing.VehicleSettings
import eu.normelio.module.carsharing.CarSharing
import eu.normelio.module.carsharing.R
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class CarViewPagerFragment : Fragment(R.layout.fragment_car_view_pager) {
    private val carSharing: CarSharing by inject()
    private val shareViewModel: ShareViewModel by viewModel()
    private var title: String? = null
    private var sharingOn: Boolean = false

    /**
     * Only a RESULT_OK result with a "PARAMETERS" extra of type VehicleSettings is used. A
     * cancelled result, a missing extra or another type is ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            val settings = data?.getSerializableExtra("PARAMETERS") as? VehicleSettings

            if (settings != null){
                shareViewModel.setVehicleSettings(settings.vin, settings)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.carViewSharing).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_sharing)
        requireView().findViewById<TextView>(R.id.carViewSharingOff).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_off)
        requireView().findViewById<TextView>(R.id.carViewSharingOn).text = carSharing.lynkLocalizedStringForKey(R.string.car_sharing_on)
        title = arguments?.getString(ARG_CAR_TITLE)
        // Missing arguments, as on the adapter's placeholder page, give false, so the off label is
        // shown.
        sharingOn = arguments?.getBoolean(ARG_SHARE) ?: false
        // The two labels are toggled as opposites, so exactly one of them is visible.
        requireView().findViewById<TextView>(R.id.carViewSharingOn).visibility = if (sharingOn) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.carViewSharingOff).visibility = if (sharingOn)  View.GONE else View.VISIBLE
        // A null title leaves the plate text as the layout defines it.
        if (title != null) {
            requireView().findViewById<TextView>(R.id.carViewLicensePlate).text = title
        }
    }

    /**
     * Applies the same label toggling as onViewCreated but changes only the views; the sharingOn
     * field keeps its argument value.
     */
    fun update(b: Boolean) {
        requireView().findViewById<TextView>(R.id.carViewSharingOn).visibility = if (b) View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.carViewSharingOff).visibility = if (b)  View.GONE else View.VISIBLE
    }

    fun updateTitle(title: String) {
        requireView().findViewById<TextView>(R.id.carViewLicensePlate).text = title
    }

    companion object {
        /**
         * These keys must match the ones CarViewPagerAdapter uses when building the arguments
         * Bundle.
         */
        const val ARG_CAR_TITLE = "title"
        const val ARG_SHARE = "share"
    }

}
