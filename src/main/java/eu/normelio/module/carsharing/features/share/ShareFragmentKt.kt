/*
 * Fragment extension that shows the location-permission rationale dialog, with the title, the
 * description and both button labels taken from string resources.
 */
package eu.normelio.module.carsharing.features.share

import androidx.fragment.app.Fragment
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.lynkcotheme.util.PermissionDialogUtils

fun Fragment.showRationaleDialog() {
    // requireContext throws if the fragment is not attached, so only call this while it is
    // attached.
    PermissionDialogUtils.showPermissionRationaleDialog(
        requireContext(),
        title = getString(R.string.location_permission_rationale_title),
        description = getString(R.string.location_permission_rationale_description),
        primaryButtonText = getString(R.string.location_permission_rationale_manage_title),
        secondaryButtonText = getString(R.string.location_permission_rationale_later_title)
    )
}
