/*
 * A single RxJava function that runs one of five transformations, chosen by the constructor's type
 * code, and casts the two captured values and the input to the types that branch expects. Code 0
 * passes a detection frame to the auto-capture helper. Code 1 turns an upload event into a
 * document submission or a failure value. Code 2 turns an NFC host result into a document upload.
 * Code 3 handles face upload tasks against the view model's UI event subject, and any other code
 * builds the display-document flow stream. The type code must be paired with matching argument
 * types, or apply throws ClassCastException.
 */
package com.ixsafen.android.sdk.capture.ui.camera.util

import androidx.appcompat.widget.d_2

import capture.ResponseDispatcher

import app.workflow.CaptureFlowContract
import workflow.DisplayDocumentCaptureFlowProcessor
import app.workflow.DocumentCaptureProcessor
import app.workflow.DocumentUploadCoordinator
import app.workflow.DocumentUploadCoordinator.UploadEvent
import workflow.EncoderFactory
import app.workflow.FaceLivenessFlowCoordinator
import app.workflow.NavigationTransformer
import app.workflow.UploadTask
import app.workflow.UploadTaskFunction

import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ViewActionRunnable
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.helper.DocumentProcessorFunction
import com.ixsafen.android.sdk.capture.ui.camera.DocumentDetectionFrame
import com.ixsafen.android.sdk.capture.ui.nfc.NfcHostFragment
import com.ixsafen.android.sdk.capture.ui.userconsent.ConsentDispatcher
import com.ixsafen.android.sdk.capture.validation.OnDeviceValidationType
import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowViewModel
import com.ixsafen.api.client.data.DocSide

import go.ActionHolder

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

import ss.e_2
import ss.g_2
import ss.m_2

import ws.c0_2
import ws.n0_2
import ws.r_2
import ws.x_2

/**
 * Several capture flow functions in one class; [type] selects which one runs.
 */
class CaptureFlowFunction(
    val type: Int,
    val firstCapture: Any?,
    val secondCapture: Any?
) : Function<Any, Any> {

    /**
     * The casts are unchecked generic casts, so a wrong element type in the captured array or list
     * only fails later, when an element is read.
     */
    override fun apply(obj: Any): Any {
        when (type) {
            0 ->
                return DocumentAutoCaptureHelper.processDetectionFrame(
                    firstCapture as Array<OnDeviceValidationType>,
                    secondCapture as DocumentAutoCaptureHelper,
                    obj as DocumentDetectionFrame
                )
            1 -> {
                val processor = firstCapture as DocumentCaptureProcessor
                val upload = secondCapture as UploadTask
                val event = obj as UploadEvent
                // UploadEvent has exactly these two subtypes here, so this when needs no else
                // branch.
                return when (event) {
                    is UploadEvent.UploadSuccess -> {
                        // The submission pairs the captured upload task with the document id
                        // carried by the success event. The failure branch uses no event data.
                        val scanDocument =
                            processor.documentSubmitter.submit(
                                upload,
                                event.documentId
                            )
                        m_2(scanDocument, d_2())
                    }

                    is UploadEvent.UploadFailure -> e_2.a
                }
            }

            2 -> {
                val coordinator = firstCapture as DocumentUploadCoordinator
                val documentIds = secondCapture as List<String>
                val nfcHostResult = obj as NfcHostFragment.NfcHostResult
                // Exit skips the upload entirely and hands the coordinator to ConsentDispatcher
                // with code 2.
                return if (nfcHostResult != NfcHostFragment.NfcHostResult.Exit) {
                    // NfcScanSkipped and NfcScanSuccess upload the same document ids. They differ
                    // only in NFC data: null for a skipped scan, or the scan's nfcData. Both feed
                    // their result through NavigationTransformer.
                    if (nfcHostResult == NfcHostFragment.NfcHostResult.NfcScanSkipped) {
                        coordinator.createDocumentUseCase.uploadDocument(
                            documentIds,
                            null
                        ).toObservable().i(
                            NavigationTransformer(coordinator)
                        )
                    } else if (nfcHostResult is NfcHostFragment.NfcHostResult.NfcScanSuccess) {
                        coordinator.createDocumentUseCase.uploadDocument(
                            documentIds,
                            nfcHostResult.nfcData
                        ).toObservable().i(
                            NavigationTransformer(coordinator)
                        )
                    } else {
                        // This is reached by any NfcHostResult other than Exit, NfcScanSkipped or
                        // NfcScanSuccess.
                        throw NoWhenBranchMatchedException()
                    }
                } else {
                    x_2(ConsentDispatcher(coordinator, 2))
                }
            }

            3 -> {
                val coordinator = firstCapture as FaceLivenessFlowCoordinator
                val viewModel = secondCapture as WorkflowViewModel
                val uploadTask = obj as UploadTask
                val subject = viewModel.uiEventSubject
                // Only face video and face photo tasks are accepted. Any other task throws
                // IllegalArgumentException inside apply, which fails the calling stream.
                return if (uploadTask is UploadTask.UploadFaceVideo || uploadTask is UploadTask.UploadFacePhoto) {
                    val dispatcher = ResponseDispatcher(7, uploadTask, coordinator)
                    n0_2(subject, dispatcher)
                } else {
                    throw IllegalArgumentException((FaceLivenessFlowCoordinator::class.java.simpleName + " only supports face interactive tasks").toString())
                }
            }

            else -> {
                val captureProcessor = firstCapture as DisplayDocumentCaptureFlowProcessor
                val viewModel2 = secondCapture as WorkflowViewModel
                val upload2 = obj as UploadTask.UploadDocument
                val subject2 = viewModel2.uiEventSubject
                // One source, built from the view model's UI event subject and cast to
                // CaptureFlowContract, is shared by both the upload path and the front-side
                // capture path below.
                val source = r_2(
                    c0_2(subject2), ActionHolder()
                ).cast(CaptureFlowContract::class.java)
                val stepCompletable = g_2(EncoderFactory(captureProcessor, upload2))
                val flowCompletable = g_2(ViewActionRunnable(captureProcessor, 2))
                val sub2 = r_2(source, androidx.activity.r_2()).cast(
                    CaptureFlowContract.FlowEvent.Completed::class.java
                )
                // andThen sets the order: the step completable must complete, then the flow
                // completable, and only then is the Completed-event stream subscribed. An error in
                // either completable ends the chain before any event is read.
                val outcomesAfterStart = stepCompletable.andThen(flowCompletable.andThen(sub2))
                // With switchMap, each new Completed event disposes the upload stream started by
                // the previous one.
                val uploadSteps = outcomesAfterStart.switchMap(
                    UploadTaskFunction(
                        captureProcessor,
                        source,
                        upload2
                    )
                )
                // Only front-side capture results feed this path. Each result replaces the
                // previous inner stream, which DocumentProcessorFunction with code 1 builds.
                val frameSteps = DocumentCaptureProcessor.observeCaptureResultForSide(
                    source, DocSide.FRONT
                ).switchMap {
                    DocumentProcessorFunction(
                        1,
                        upload2,
                        captureProcessor.captureDocumentHelper,
                        source
                    ).apply(it) as ObservableSource<Any>
                }
                // The merge interleaves both paths. An error from either path terminates the
                // merged stream.
                return Observable.merge(uploadSteps, frameSteps)
            }
        }
    }
}
