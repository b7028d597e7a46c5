/*
 * Routes the result of the Ixsafen capture activity back into the licence-check screen. A
 * completed flow starts the completed-flow action on the view model's IO dispatcher. An exit
 * requests whichever of camera or microphone permission is still missing. An error is only logged.
 * VerifyLicenseFragment builds a new handler for each activity result, and every path reads the
 * fragment's view model or context, so the fragment must still be attached when the result
 * arrives.
 */
package app.injection.base

import android.Manifest
import android.content.pm.PackageManager
import androidx.lifecycle.viewModelScope
import app.sharing.coroutines.VerifyLicenseIxsafenCompletedAction
import app.util.Logger2
import com.jallaza.geely_normelio.reloaded.presentation.viewmodel.sharing.VerifyLicenseViewModel
import com.ixsafen.android.sdk.capture.ExitCode
import com.ixsafen.android.sdk.capture.Ixsafen
import com.ixsafen.android.sdk.capture.errors.IxsafenException
import com.ixsafen.android.sdk.capture.upload.Captures
import kotlinx.coroutines.launch

/**
 * Result listener for Ixsafen SDK.
 * Handles Ixsafen completed, exited and error flows.
 */
internal class IxsafenResultHandler(
    private val fragment: VerifyLicenseFragment
) : Ixsafen.IxsafenResultListener {

    override fun userCompleted(captures: Captures) {
        Logger2.appLogger.log("Ixsafen Flow completed")
        // process the completed flow on the IO dispatcher
        val viewModel = fragment.viewModel
        // The job runs in viewModelScope, so it is not cancelled when the fragment's view is
        // destroyed. The action gets the view model, not the captures.
        viewModel.viewModelScope.launch(
            viewModel.dispatchers.io,
            block = VerifyLicenseIxsafenCompletedAction(viewModel)
        )
    }

    override fun userExited(exitCode: ExitCode) {
        Logger2.appLogger.log("User exited Ixsafen flow: $exitCode")
        // request whichever permission is still missing
        if (fragment.requireContext().checkSelfPermission(Manifest.permission.CAMERA)
            == PackageManager.PERMISSION_GRANTED
        ) {
            // Camera is checked first, so at most one permission is requested per exit. If camera
            // is denied, only CAMERA is posted. If both are granted, nothing is posted.
            if (fragment.requireContext().checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                != PackageManager.PERMISSION_GRANTED
            ) {
                // The fragment observes permissionRequests through PermissionDialogObserver, so
                // posting a value here drives the next permission prompt.
                fragment.viewModel
                    .permissionRequests.value = VerifyLicenseViewModel.PermissionType.MICROPHONE
            }
        } else {
            fragment.viewModel
                .permissionRequests.value = VerifyLicenseViewModel.PermissionType.CAMERA
        }
    }

    override fun onError(exception: IxsafenException) {
        Logger2.appLogger.logError(exception, "Ixsafen SDK - onError with")
        // Nothing in the view model changes on error. The fragment's launcher callback already
        // cleared the button's loading state before this handler ran.
        fragment.viewModel.run {
            Logger2.appLogger.logError("Something went wrong in the Ixsafen flow")
        }
    }
}
