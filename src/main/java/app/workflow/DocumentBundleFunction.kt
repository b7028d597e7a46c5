package app.workflow

import workflow.DisplayDocumentCaptureFlowProcessor as WorkflowCoordinator
import app.workflow.CaptureFlowContract.FlowEvent

import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.api.client.data.DocSide
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

// Builds the front-side document bundle and runs the document capture flow for it
internal class DocumentBundleFunction(
    val coordinator: WorkflowCoordinator,
    val uiEvents: Observable<*>,
    val uploadDocumentTask: UploadTask.UploadDocument
) : Function<Any, Observable<*>> {

    override fun apply(event: Any): Observable<*> {
        val completeAction = event as FlowEvent.FlowCompleteEvent
        // The bundle is always for the front side. Type and country come from the Complete event.
        val bundle = CaptureStepDataBundle(
            CaptureType.DOCUMENT,
            completeAction.documentType,
            completeAction.intendedDocument,
            docSide = DocSide.FRONT
        )
        // Each result of the capture flow is mapped together with the upload task.
        return coordinator.captureStepFlow
            .captureFlow(uiEvents, bundle)
            .map(
                com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.j_2(
                    uploadDocumentTask,
                    2
                )
            )
    }
}
