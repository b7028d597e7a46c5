package app.workflow

import android.os.Parcelable
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.internal.navigation.Screen
import com.ixsafen.android.sdk.capture.ui.nfc.NfcHostFragment
import com.ixsafen.android.sdk.capture.utils.CountryCode

/**
 * The events that the capture flow's screens send to its view models. The screens' fragment
 * results arrive as [FlowEvent]s (RequestResultListener picks one per request key); a finished
 * capture step sends its [CaptureFlowResult]; screen changes come as [ScreensUpdated] and
 * [ScreenStopped]. The host screens' results travel as the Parcelables their fragments return.
 */
sealed class CaptureFlowContract {

    sealed class FlowEvent : CaptureFlowContract() {
        data class CountrySelected(val selectedCountry: CountryCode) : FlowEvent()
        data class NfcResultEvent(val nfcHostResult: NfcHostFragment.NfcHostResult) : FlowEvent()
        data class LivenessHostResult(val livenessHostResult: Parcelable) : FlowEvent()
        data class PoaHostResult(val poaHostResult: Parcelable) : FlowEvent()
        data class StepDataEvent(val captureStepDataBundle: CaptureStepDataBundle) : FlowEvent()

        /** The document selection ends the flow: the chosen type and the country it was chosen for. */
        data class FlowCompleteEvent(val documentType: DocumentType, val intendedDocument: CountryCode) : FlowEvent()
        object FaceSelfieIntro : FlowEvent()
        object FaceLivenessIntro : FlowEvent()
        object FaceCaptureRequested : FlowEvent()
        object RetryWorkflow : FlowEvent()
        object Completed : FlowEvent()

        /** The user went back, or a step failed; each carries the screens on the back stack then. */
        data class Back(val backstackSnapshot: List<Screen>) : FlowEvent()
        data class Failure(val backstackSnapshot: List<Screen>) : FlowEvent()
    }

    /** What an interactive task's capture gave: an upload to send, a reset, or a failure. */
    data class CaptureFlowResult(val captureResult: InteractiveTaskState) : CaptureFlowContract.FlowEvent()

    data class ScreensUpdated(val screens: List<Screen>) : CaptureFlowContract.FlowEvent()

    object ScreenStopped : CaptureFlowContract.FlowEvent()
}
