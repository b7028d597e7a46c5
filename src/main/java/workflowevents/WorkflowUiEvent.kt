package workflowevents

import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.flow.NfcArguments
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.api.client.data.DocSide

/**
 * What the workflow screen is told to do next: start one of the capture activities, or end the
 * workflow with the result code (and, on an error, the exception) that goes back to the caller.
 */
sealed class WorkflowUiEvent {
    object None : WorkflowUiEvent()

    object FaceCapture : WorkflowUiEvent()

    object LivenessCapture : WorkflowUiEvent()

    class DocumentCapture(
        val side: DocSide,
        val documentType: DocumentType,
        val countryCode: CountryCode?,
        val documentFormat: DocumentFormat?,
        val nfcArguments: NfcArguments?,
    ) : WorkflowUiEvent()

    sealed class Finish(val resultCode: Int) : WorkflowUiEvent() {
        class Completed(resultCode: Int) : Finish(resultCode)

        class Error(resultCode: Int, val exception: Exception) : Finish(resultCode)
    }
}
