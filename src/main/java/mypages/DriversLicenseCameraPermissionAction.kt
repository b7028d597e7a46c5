/*
 * Responds to the camera permission result for the driver's license check by asking the profile
 * screen to show a confirmation dialog. The dialog is built from four string resources: title,
 * message, open-settings label and cancel label, in that order.
 */
package mypages

import com.normelio.prod.normelio_app_android.R

class DriversLicenseCameraPermissionAction(private val owner: EditProfileFragment) : Function1<Boolean, Unit> {
    override fun invoke(granted: Boolean) {
        owner.showConfirmDialog(
            R.string.drivers_license_check_camera_permission_dialog_title,
            R.string.drivers_license_check_camera_permission_dialog_message,
            R.string.drivers_license_check_camera_permission_dialog_open_settings,
            R.string.drivers_license_check_camera_permission_dialog_cancel
        )
    }
}
