package app.workflow

import com.ixsafen.android.sdk.capture.DocumentType
import com.ixsafen.android.sdk.capture.document.DocumentConfigurationManager
import com.ixsafen.android.sdk.capture.internal.model.UploadedArtifact
import com.ixsafen.android.sdk.capture.internal.nfc.data.NfcPassportExtraction
import com.ixsafen.api.client.data.DocSide
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable

/**
 * Sends a workflow's document task: the captured sides' stored images complete the task directly;
 * an NFC read first makes a document of them (with the chip's data) and completes the task with
 * that document. [documentConfigurationManager] tells which documents have a back side to capture.
 */
internal class DocumentCaptureProcessor(
    val documentConfigurationManager: DocumentConfigurationManager,
    private val nfcUploader: NfcUploader,
    private val submitTaskCompletionUseCase: CompletionUseCase,
) {
    /** How many documents of the workflow finished their upload. */
    var uploadsFinished: Int = 0
        private set

    /** A document's upload finished (ConsentDispatcher's kind 1, before the flow ends). */
    fun onUploadFinished() {
        uploadsFinished++
    }

    /** Completes [task] with the stored images of the captured sides, front first. */
    fun uploadArtifacts(task: UploadTask.UploadDocument, artifacts: List<UploadedArtifact>): Completable =
        submitTaskCompletionUseCase.completeTaskWithData(task, artifacts.map { it.id })

    /** Completes [task] with the stored images [payloadKeys] of a document with one side. */
    fun uploadDocument(task: UploadTask.UploadDocument, payloadKeys: List<String>): Completable =
        submitTaskCompletionUseCase.completeTaskWithData(task, payloadKeys)

    /**
     * Makes one document of the sides' stored images [payloadKeys] (uploading the chip's
     * [passportExtraction] first, when there is one) and completes [task] with it; a failed upload
     * fails with [DocumentUploadException] carrying its error type.
     */
    fun uploadNfcDocument(
        uiEvents: Observable<*>,
        task: UploadTask.UploadDocument,
        documentType: DocumentType,
        payloadKeys: List<String>,
        passportExtraction: NfcPassportExtraction?,
    ): Completable =
        nfcUploader.uploadDocument(payloadKeys, passportExtraction)
            .flatMapCompletable { outcome ->
                when (outcome) {
                    is NfcUploader.Outcome.Success ->
                        submitTaskCompletionUseCase.completeTaskWithData(task, listOf(outcome.documentUuid))
                    is NfcUploader.Outcome.Failure -> Completable.error(DocumentUploadException(outcome.errorType))
                }
            }

    /** Failure of a document's upload, with the kind of error that stopped it. */
    class DocumentUploadException(val errorType: com.ixsafen.android.sdk.capture.upload.ErrorType) :
        RuntimeException("Document upload failed: $errorType")

    companion object {
        /** The document capture results for [docSide] among the flow's [uiEvents]. */
        fun observeCaptureResultForSide(uiEvents: Observable<*>, docSide: DocSide): Observable<InteractiveTaskState.DocumentUpload> =
            uiEvents.ofType(CaptureFlowContract.CaptureFlowResult::class.java)
                .map { it.captureResult }
                .ofType(InteractiveTaskState.DocumentUpload::class.java)
                .filter { it.captureStepDataBundle.docSide == docSide }
    }
}
