/*
 * Maps an incoming value through one of several behaviours chosen by kind, casting the stored
 * owner and argument to what that branch needs. Kinds 0 and 3 complete an upload task and then
 * emit Unit. Kinds 1 and 2 hand capture results to document capture helpers. Every other kind
 * requests video capture permissions against a UI event stream.
 */
package app.workflow

import app.dispatch.DispatchCallback
import com.ixsafen.android.sdk.capture.component.document.autocapture.AutoCaptureOptions
import com.ixsafen.android.sdk.capture.component.document.internal.service.CameraService
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.OnTakePictureRequested
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.TakePictureEventProcessor
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.helper.DocumentCaptureComponentAutoCaptureHelper
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.ui.CaptureType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function

class DispatchFunction(
    private val kind: Int,
    private val owner: Any,
    private val argument: Any,
) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        // Casts happen inside each branch, so pairing a kind with the wrong owner, argument or
        // value type throws ClassCastException only when apply runs.
        return when (kind) {
            0 -> {
                val navigator = owner as CompletionNavigator
                val task = argument as UploadTask.ProofOfAddress
                // Here the incoming value is the document id passed to completeTask.
                val documentId = value as String
                val dispatch = navigator.completionUseCase
                    .completeTask(task, documentId)
                val handler = DispatchCallback(navigator, 10)
                // andThen emits Unit only after completion finishes. If completion errors, no Unit
                // is emitted and the error goes downstream.
                dispatch.doOnSubscribe(handler)
                    .andThen(
                        Observable.just(Unit)
                    )
            }

            1 -> {
                val helper = owner as TakePictureEventProcessor
                val request = argument as OnTakePictureRequested
                val result = value as CameraService.TakePictureResult
                TakePictureEventProcessor.onPictureTaken(
                    helper,
                    request,
                    result,
                )
            }

            2 -> {
                val helper = owner as DocumentCaptureComponentAutoCaptureHelper
                val options = argument as AutoCaptureOptions
                // The Pair's contents are unchecked and are passed to processRectAndPicture as
                // they are.
                val state = value as Pair<*, *>
                DocumentCaptureComponentAutoCaptureHelper.processRectAndPicture(helper, options, state)
            }

            3 -> {
                val navigator = owner as CompletionRouter
                val task = argument as UploadTask.Retry
                val dispatch = navigator.completionUseCase
                    .completeTaskWithData(task, emptyList())
                val handler = DispatchCallback(navigator, 10)
                dispatch.doOnSubscribe(handler)
                    .andThen(
                        Observable.just(Unit)
                    )
            }

            else -> {
                // Every kind outside 0 to 3 lands here. The incoming value is ignored, and a new
                // VIDEO bundle is built on each call.
                val router = owner as SubmitTaskRouter
                val uiEvents = argument as Observable<CaptureFlowContract.FlowEvent>
                router.permissionsFlowHelper.requestPermissions(
                    uiEvents,
                    CaptureStepDataBundle(CaptureType.VIDEO),
                )
            }
        }
    }
}
