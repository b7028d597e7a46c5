package app.injection.base

import android.Manifest

// Requests the camera and microphone permissions whenever a value arrives, whatever the value is.
class PermissionRequestObserver(
    val fragment: VerifyLicenseFragment,
) : (Boolean?) -> Unit {
    /**
     * The value, null included, is ignored; both permissions are asked for in one launch.
     */
    override fun invoke(value: Boolean?) {
        fragment.permissionLauncher.launch(
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO),
        )
    }
}
