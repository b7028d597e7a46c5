/*
 * Turns a back-side capture result into the upload Completable by pairing it with the first side
 * captured earlier. The first side's outcome type picks the upload path: artifact payloads go up
 * as a two-item artifact list, while NFC outcomes go up as payload keys together with the first
 * side's passportExtraction.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.DocumentType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

internal class SecondSideUploadFunction(
    private val uploader: DocumentCaptureProcessor,
    private val firstSidePayload: CaptureOutcome,
    private val uiEventObservable: Observable<*>,
    private val documentUploadTask: UploadTask.UploadDocument,
    private val documentType: DocumentType,
) : Function<InteractiveTaskState.DocumentUpload, Completable> {
    override fun apply(backSideResult: InteractiveTaskState.DocumentUpload): Completable {
        val backSideSuccess = backSideResult.documentUploadPayload
        return when (firstSidePayload) {
            is CaptureOutcome.ArtifactPayload -> {
                // Here the back side is cast to an artifact payload as well, so a back side of
                // another type throws ClassCastException.
                val backSideFile = backSideSuccess as CaptureOutcome.ArtifactPayload
                // The list keeps the first side before the back side, and payloadKeys below keeps
                // the same order.
                val artifacts = listOf(firstSidePayload.artifact, backSideFile.artifact)
                uploader.uploadArtifacts(documentUploadTask, artifacts)
            }

            is CaptureOutcome.NfcCaptureOutcome -> {
                val payloadKeys = listOf(firstSidePayload.payloadKey(), backSideSuccess.payloadKey())
                uploader.uploadNfcDocument(uiEventObservable, documentUploadTask, documentType, payloadKeys, firstSidePayload.passportExtraction)
            }
        }
    }
}
