/*
 * Turns each permission type it receives into the matching permission dialog on the
 * licence-verification fragment; camera and microphone each get their own title, message,
 * settings-button and cancel-button strings, in that order.
 */
package app.injection.base

import com.normelio.prod.normelio_app_android.R
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.VerifyLicenseViewModel.PermissionType

class PermissionDialogObserver(
    val fragment: VerifyLicenseFragment,
) : (PermissionType?) -> Unit {
    /**
     * A null type, or any type other than camera or microphone, falls to else and shows nothing,
     * so the observer can be fed every emission without filtering.
     */
    override fun invoke(permissionType: PermissionType?) =
        when (permissionType) {
            PermissionType.CAMERA -> {
                fragment.showPermissionDialog(
                    R.string.drivers_license_check_camera_permission_dialog_title,
                    R.string.drivers_license_check_camera_permission_dialog_message,
                    R.string.drivers_license_check_camera_permission_dialog_open_settings,
                    R.string.drivers_license_check_camera_permission_dialog_cancel,
                )
            }

            PermissionType.MICROPHONE -> {
                fragment.showPermissionDialog(
                    R.string.drivers_license_check_microphone_permission_dialog_title,
                    R.string.drivers_license_check_microphone_permission_dialog_message,
                    R.string.drivers_license_check_microphone_permission_dialog_open_settings,
                    R.string.drivers_license_check_microphone_permission_dialog_cancel,
                )
            }

            else -> Unit
        }
}
