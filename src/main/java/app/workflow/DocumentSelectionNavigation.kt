package app.workflow

import com.ixsafen.android.sdk.capture.utils.CountryCode
import io.reactivex.rxjava3.functions.Action
import workflow.DisplayDocumentCaptureFlowProcessor

/**
 * The country of the document was chosen: shows the document types that the task supports for
 * it (none when the task names no document of that country).
 */
internal class DocumentSelectionNavigation(
    private val coordinator: DisplayDocumentCaptureFlowProcessor,
    private val countryCode: CountryCode,
) : Action {
    override fun run() {
        val documentTypes = coordinator.supportedDocuments[countryCode].orEmpty()
        coordinator.navigator.navigateTo(DocumentSelectionScreen(countryCode, documentTypes))
    }
}
