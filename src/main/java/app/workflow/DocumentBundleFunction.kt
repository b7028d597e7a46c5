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
        // Once the capture's permissions are granted, the step opens the capture for the task.
        @Suppress("UNCHECKED_CAST")
        return coordinator.captureStepFlow
            .requestPermissions(uiEvents as Observable<FlowEvent>, bundle)
            .map(
                OpenCaptureFunction(
                    uploadDocumentTask
                )
            )
    }
}
