/*
 * Reacts to the licence token state and drives the verify button and the Ixsafen launch. Loading
 * shows a spinner on the button. Success starts a two-step capture of a driving licence and then a
 * face video. Failure and Error clear the spinner and show an error overlay. The token is read
 * from the view model, not from the state. The fragment clears it in onCreateView, so a Success
 * replayed to a newly created view only logs and launches nothing.
 */
package app.injection.base

import app.mypages.coroutines.DataState
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.IxsafenConfig
import com.ixsafen.android.sdk.capture.IxsafenFactory
import com.ixsafen.android.sdk.capture.ui.camera.face.stepbuilder.FaceCaptureStepBuilder
import com.ixsafen.android.sdk.capture.ui.options.FlowStep
import com.ixsafen.android.sdk.capture.ui.options.stepbuilder.DocumentCaptureStepBuilder
import app.util.Logger2
import mypages.ViewClickRouter
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showErrorOverlay

internal class ViewStateRenderer(
    private val licenseFragment: VerifyLicenseFragment
) : (DataState<String?>) -> Unit {
    override fun invoke(state: DataState<String?>) {
        when (state) {
            // on Loading update loader
            is DataState.Loading -> licenseFragment.binding.verifyButton
                .setLoading(true)

            // on Success get token to trigger Ixsafen
            is DataState.Success -> {
                // The String? carried by Success is ignored. The token must be stored on the view
                // model before Success is posted.
                val sdkToken = licenseFragment.viewModel.sdkToken
                if (sdkToken != null) {
                    // The custom flow replaces the SDK's default steps. Face video capture runs
                    // without its intro screen and without the confirmation preview.
                    val ixsafenConfig = IxsafenConfig.builder(licenseFragment.requireContext())
                        .withCustomFlow(
                            arrayOf<FlowStep>(
                                DocumentCaptureStepBuilder.forDrivingLicence().build(),
                                FaceCaptureStepBuilder.forVideo()
                                    .withConfirmationVideoPreview(false)
                                    .withIntro(false)
                                    .build(),
                            )
                        )
                        .withSDKToken(sdkToken) // use SDK token provided
                        .build()
                    // Assign ixsafen before launching. The fragment's result callback calls
                    // ixsafen.handleActivityResult, and an unset lateinit would throw there.
                    licenseFragment
                        .ixsafen = IxsafenFactory.create(licenseFragment.requireContext()).client
                    // Each Success creates a new client. The activity result comes back through
                    // the fragment's ixsafenLauncher, which clears loading and hands the result to
                    // IxsafenResultHandler.
                    licenseFragment.ixsafenLauncher.launch(licenseFragment.ixsafen.createIntent(ixsafenConfig))
                } else {
                    // With a null token there is no launch and no overlay.
                    Logger2.appLogger.logError("Unable to start Ixsafen SDK, token is null")
                }
            }

            // On any kind of error show error overlay
            is DataState.Failure,
            is DataState.Error -> {
                // Loading is cleared before the overlay appears, as the Ixsafen result callback
                // does for every outcome.
                licenseFragment.binding.verifyButton
                    .setLoading(false)
                val errorMessage = licenseFragment.resources
                    .getString(R.string.snackbar_something_went_wrong)
                licenseFragment.binding.loaderOverlay.showErrorOverlay(
                    errorMessage,
                    "",
                    onButtonClick = ViewClickRouter(licenseFragment, 3)
                )
            }
        }
    }
}
