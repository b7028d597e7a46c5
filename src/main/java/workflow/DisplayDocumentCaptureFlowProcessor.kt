package workflow

import app.workflow.CaptureFlowContract
import app.workflow.DocumentCaptureProcessor
import app.workflow.PermissionsFlowFactory
import app.workflow.UploadTask
import app.workflow.UploadTaskFunction
import app.workflow.WorkflowState
import app.workflow.WorkflowViewState
import com.ixsafen.android.sdk.capture.DocumentFormat
import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ViewActionRunnable
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.helper.DocumentProcessorFunction
import com.ixsafen.android.sdk.capture.flow.NfcArguments
import com.ixsafen.android.sdk.capture.internal.navigation.Navigator
import com.ixsafen.android.sdk.capture.utils.CountryCode
import com.ixsafen.api.client.data.DocSide
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource

/**
 * Runs a workflow's document task: the document flow's first screens, then the upload once the
 * flow completes, and the front side's capture results alongside.
 */
internal class DisplayDocumentCaptureFlowProcessor(
    val navigator: Navigator,
    val captureDocumentHelper: DocumentCaptureProcessor,
    val captureStepFlow: PermissionsFlowFactory,
) {
    /** The documents the running task supports per country, which the document selection offers. */
    var supportedDocuments: Map<CountryCode, List<DocumentType>> = emptyMap()

    /**
     * Both pipelines read [uiEvents]. Completed events are observed only once the two start steps
     * have run, and each newer one (or front-side result) replaces the pipeline started for the
     * previous one. A finished flow sets the state back to Idle, so the poller fetches the run's
     * next task; an error from either pipeline ends the stream.
     */
    fun accept(task: UploadTask.UploadDocument, uiEvents: Observable<CaptureFlowContract>): Observable<WorkflowViewState> {
        val source = uiEvents.hide()
        val stepCompletable = Completable.fromAction(EncoderFactory(this, task))
        val flowCompletable = Completable.fromAction(ViewActionRunnable(this, 2))
        val completed = source.ofType(CaptureFlowContract.FlowEvent.Completed::class.java)
        val uploadSteps = stepCompletable.andThen(flowCompletable.andThen(completed))
            .switchMap { UploadTaskFunction(this, source, task).apply(it) as ObservableSource<Any> }
        val frameSteps = DocumentCaptureProcessor.observeCaptureResultForSide(source, DocSide.FRONT)
            .switchMap { DocumentProcessorFunction(1, task, captureDocumentHelper, source).apply(it) as ObservableSource<Any> }
        return Observable.merge<Any>(uploadSteps, frameSteps)
            .filter { it == Result.FinishFlow }
            .map { WorkflowViewState(WorkflowState.Idle) }
    }

    /** What the document flow's steps give: a capture screen to open, or the flow's end. */
    sealed class Result {
        /** Opens the document capture for [docSide] of the chosen document. */
        data class OpenDocumentCaptureActivity(
            val documentFormat: DocumentFormat?,
            val documentType: DocumentType,
            val nfcArguments: NfcArguments,
            val countryCode: CountryCode?,
            val docSide: DocSide,
        ) : Result()

        object FinishFlow : Result()
    }
}
