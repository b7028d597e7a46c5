/*
 * Acts as one RxJava function whose behaviour is picked by kind, with the three captured values
 * cast to the types that kind expects. Kind 0 hands a camera picture result to the auto-capture
 * helper. Kind 1 turns a document-upload state into a stream of flow results: it either opens
 * back-side capture and uploads after that result arrives, or uploads at once; either way it then
 * runs ConsentDispatcher and ends with FinishFlow. Any other kind drives face-video upload from
 * the UI event stream.
 */
package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.helper

import app.workflow.CaptureFlowContract
import app.workflow.CaptureOutcome
import app.workflow.CaptureResultProperty
import app.workflow.FaceLivenessFlowCoordinator
import app.workflow.UploadTask
import app.workflow.DocumentCaptureProcessor
import workflow.DisplayDocumentCaptureFlowProcessor as ProcessorOutcome
import app.workflow.InteractiveTaskState
import app.workflow.SecondSideUploadFunction
import app.workflow.SubmitTaskRouter
import app.workflow.UploadTaskFunction
import com.ixsafen.android.sdk.capture.component.document.autocapture.AutoCaptureOptions
import com.ixsafen.android.sdk.capture.component.document.internal.service.CameraService
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.model.DocumentCaptureRect
import com.ixsafen.android.sdk.capture.flow.NfcArguments
import com.ixsafen.android.sdk.capture.ui.userconsent.ConsentDispatcher
import com.ixsafen.api.client.data.DocSide
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

// Shared function whose behaviour is selected by kind; target, context and argument are its captured values.
class DocumentProcessorFunction(
    val kind: Int,
    val target: Any?,
    val context: Any?,
    val argument: Any?,
) : Function<Any, Any> {
    /**
     * Each branch casts the captured values and the input without checks, so a kind paired with
     * values of other types throws ClassCastException when applied.
     */
    override fun apply(o: Any): Any {
        when (kind) {
            // Kind 0 returns whatever the helper produces, with the captured rect and options
            // passed unchanged.
            0 -> return DocumentCaptureComponentAutoCaptureHelper.processPictureResult(
                target as DocumentCaptureComponentAutoCaptureHelper,
                context as DocumentCaptureRect,
                argument as AutoCaptureOptions,
                o as CameraService.TakePictureResult,
            )

            1 -> {
                val task = target as UploadTask.UploadDocument
                val proc = context as DocumentCaptureProcessor
                val uiEvents = argument as Observable<Any>
                val state = o as InteractiveTaskState.DocumentUpload
                // requireNotNull throws IllegalArgumentException when the step bundle has no
                // document type, failing the stream before any upload starts.
                val docType = requireNotNull(state.captureStepDataBundle.documentType)
                val payload = state.documentUploadPayload
                // Chip and document data are carried forward only for an NFC outcome; for other
                // payloads NfcArguments keeps just the task's nfcEnabled flag.
                val capturedData =
                    if (payload is CaptureOutcome.NfcCaptureOutcome) {
                        NfcArguments.CapturedNfcData(
                            payload.documentData,
                            payload.chipData,
                        )
                    } else {
                        null
                    }
                val nfcArgs = NfcArguments(task.nfcEnabled, capturedData)
                val upload = state.documentUploadPayload
                // The configuration manager decides per document type whether a back side is still
                // needed, which selects between a two-step and a one-step result stream.
                return if (proc.documentConfigurationManager.backSideCaptureNeeded(docType)) {
                    // Open the back side capture, then upload once its result arrives.
                    val bundle = state.captureStepDataBundle
                    val bundleDocType = requireNotNull(bundle.documentType)
                    val countryCodeData = bundle.countryCode
                    val documentFormatData = bundle.documentFormat
                    val defaultDocSide = DocSide.BACK
                    // The first value emitted asks the UI to open capture for DocSide.BACK,
                    // reusing format, country and NFC arguments from the front-side step.
                    val initialEmission =
                        Observable.just(
                            ProcessorOutcome.Result.OpenDocumentCaptureActivity(
                                documentFormatData,
                                bundleDocType,
                                nfcArgs,
                                countryCodeData,
                                defaultDocSide,
                            ),
                        )
                    // take(1) makes only the first back-side result start the upload; later
                    // results for that side are ignored.
                    val backSideCapture =
                        DocumentCaptureProcessor.observeCaptureResultForSide(uiEvents, defaultDocSide).take(1)
                    // SecondSideUploadFunction gets the front-side payload together with the
                    // back-side result. Consent dispatch and FinishFlow run only after that upload
                    // completes; an upload error ends the stream before either runs.
                    val finalResult =
                        backSideCapture.flatMapCompletable(
                            SecondSideUploadFunction(
                                proc,
                                upload,
                                uiEvents,
                                task,
                                bundleDocType,
                            ),
                        )
                            .andThen(
                                Completable.fromAction(
                                    ConsentDispatcher(
                                        proc,
                                        1,
                                    ),
                                ).andThen(Observable.just(ProcessorOutcome.Result.FinishFlow)),
                            )
                    // concat subscribes to the back-side stream only after the open request has
                    // been emitted, so the output order is always open-capture, then FinishFlow.
                    Observable.concat(initialEmission, finalResult)
                } else {
                    val uploadSource =
                        when (upload) {
                            is CaptureOutcome.NfcCaptureOutcome -> {
                                // The NFC upload also gets the UI events and the passport
                                // extraction, with the payload's key as a one-item list.
                                proc.uploadNfcDocument(
                                    uiEvents,
                                    task,
                                    docType,
                                    listOf(upload.payloadKey()),
                                    upload.passportExtraction,
                                )
                            }
                            is CaptureOutcome.ArtifactPayload -> {
                                // A plain artifact upload needs only the task and the single
                                // payload key.
                                proc.uploadDocument(
                                    task,
                                    listOf(upload.payloadKey()),
                                )
                            }
                        }
                    // Same ending as the back-side branch: consent dispatch, then FinishFlow, both
                    // only after the upload completes without error.
                    uploadSource.andThen(
                        Completable.fromAction(
                            ConsentDispatcher(
                                proc,
                                1,
                            ),
                        ).andThen(Observable.just(ProcessorOutcome.Result.FinishFlow)),
                    )
                }
            }

            else -> {
                val transform = target as SubmitTaskRouter
                val uiEvents = context as Observable<Any>
                val task = argument as UploadTask.UploadFaceVideo
                // Idle is emitted first so the face flow has a state before any capture result
                // arrives.
                val initialEmission = Observable.just(FaceLivenessFlowCoordinator.ResultState.Idle)
                // Only capture results that map to a FaceUploadVideo state start an upload;
                // switchMap drops a running upload when a newer such state arrives.
                val stateChanges =
                    uiEvents.ofType(CaptureFlowContract.CaptureFlowResult::class.java)
                        .map { CaptureResultProperty.instance(it) }
                        .ofType(InteractiveTaskState.FaceUploadVideo::class.java)
                        .switchMap { UploadTaskFunction(transform, task, uiEvents).apply(it) as ObservableSource<Any> }
                return Observable.concat(initialEmission, stateChanges)
            }
        }
    }
}
