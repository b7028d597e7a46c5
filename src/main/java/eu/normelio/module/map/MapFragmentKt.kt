/*
 * Builds the location-permission rationale dialog from string resources. The getter creates a new
 * dialog on each read, and it needs the fragment attached, since requireContext throws otherwise.
 */
@file:JvmName("MapFragmentKt")

package eu.normelio.module.map

import androidx.fragment.app.Fragment
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.lynkcotheme.dialog.LynkVerticalDialog
import eu.normelio.module.lynkcotheme.util.PermissionDialogUtils

internal val Fragment.rationaleDialog: LynkVerticalDialog
    get() = PermissionDialogUtils.getPermissionRationaleDialog(
        requireContext(),
        getString(R.string.location_permission_rationale_title),
        getString(R.string.location_permission_rationale_description),
        getString(R.string.location_permission_rationale_manage_title),
        getString(R.string.location_permission_rationale_later_title)
    )
