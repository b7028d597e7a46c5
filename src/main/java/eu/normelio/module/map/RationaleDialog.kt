package eu.normelio.module.map

import androidx.fragment.app.Fragment
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.lynkcotheme.dialog.LynkVerticalDialog
import eu.normelio.module.lynkcotheme.util.PermissionDialogUtils

/**
 * The location permission rationale, built unshown so that the map can show it after a denied
 * request and dismiss it once the permission is granted. The fragment must be attached.
 */
fun Fragment.getRationaleDialog(): LynkVerticalDialog =
    PermissionDialogUtils.getPermissionRationaleDialog(
        requireContext(),
        title = getString(R.string.location_permission_rationale_title),
        description = getString(R.string.location_permission_rationale_description),
        primaryButtonText = getString(R.string.location_permission_rationale_manage_title),
        secondaryButtonText = getString(R.string.location_permission_rationale_later_title)
    )
