/*
 * Adapts one object to several callback interfaces from CameraX, Google Play services tasks,
 * RxJava, a ping timer and an error callback. It holds two untyped references, first and second,
 * which each callback method casts to the types it needs. The method the caller invokes decides
 * what first and second must be, so an instance works only for the callback it was built for. A
 * mismatched pair fails with a ClassCastException at the cast. Several methods simply forward both
 * references and the event value to a static handler; the others act on them directly.
 */
package app.dispatch

import android.content.Context
import android.view.View
import error.SendbirdException
import fragments.PresenterBase
import fragments.MessageListFragment
import androidx.concurrent.futures.CallbackToFutureAdapter
import app.channel.broadcast.ErrorCallback
import app.reconnect.ReconnectScheduler
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.normelio.prod.normelio_app_android.R
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetectorImpl
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.view.HeadTurnGuidanceView
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.HeadTurnGuidanceViewModel
import com.ixsafen.android.sdk.capture.detector.face.FaceOnDocumentDetector
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.functions.Consumer
import util.executor.PingTimer

/**
 * first and second carry no fixed type; each overridden method below defines, through its casts,
 * which objects they must be for that use.
 */
class BoundCallback(
    val first: Any?,
    val second: Any?
) : CallbackToFutureAdapter.Resolver<Any?>,
    OnFailureListener,
    Consumer<Any>,
    OnSuccessListener<Any?>,
    PingTimer.Listener,
    ErrorCallback {

    /**
     * Expects first to be the HeadTurnGuidanceView and second its HeadTurnGuidanceViewModel, and
     * each emitted value must be a TrackState.
     */
    override fun accept(value: Any) {
        HeadTurnGuidanceView.onRightTrackState(
            first as HeadTurnGuidanceView,
            second as HeadTurnGuidanceViewModel,
            value as HeadTurnGuidanceViewModel.TrackState
        )
    }

    /**
     * A null exception counts as success and shows nothing. Otherwise the view's selected state
     * picks the message: a selected view shows the delete-reaction error and an unselected one
     * shows the add-reaction error.
     */
    override fun onError(e: SendbirdException?) {
        val fragment: PresenterBase = first as MessageListFragment
        val view = second as View

        if (e != null) {
            fragment.toastError(if (view.isSelected)
                R.string.sb_text_error_delete_reaction
            else
                R.string.sb_text_error_add_reaction
            )
        }
    }

    /**
     * Wraps the completer in a DocumentRetryController and adds that controller as a camera
     * capture callback on the CaptureConfig.Builder in second, so completing the future is left to
     * the controller. The returned string only labels the future.
     */
    override fun attachCompleter(data: CallbackToFutureAdapter.Completer<Any?>): String {
        val to = second as androidx.camera.core.impl.CaptureConfig.Builder

        val location = DocumentRetryController(data)
        to.addCameraCaptureCallback(location)

        return "submitStillCapture"
    }

    override fun onFailure(e: Exception) {
        FaceDetectorImpl.onDetectionFailure(
            first as FaceDetectorImpl,
            second as SingleEmitter<*>,
            e
        )
    }

    /**
     * While the scheduler is not cancelled, each timeout grows delay by delayIncrement and
     * reschedules. For example, delay 1000 and increment 500 give 1500, then 2000 on the next
     * timeout. Once cancelled, any pending timer is cancelled and the field is cleared instead.
     */
    override fun onTimeout() {
        val scheduler = first as ReconnectScheduler
        val context = second as Context
        if (scheduler.isCancelled) {
            val timer = scheduler.timer
            if (timer != null) {
                timer.cancel(true)
            }
            // Cleared even when already null, so later code sees no timer after cancellation.
            scheduler.timer = null
        } else {
            scheduler.delay += scheduler.delayIncrement
            scheduler.schedule(context)
        }
    }

    /**
     * first is the detector, second the Single emitter to resolve, and the task result must be a
     * List.
     */
    override fun onSuccess(result: Any?) {
        FaceOnDocumentDetector.onScanSuccess(
            (first as FaceOnDocumentDetector),
            second as SingleEmitter<*>,
            result as List<*>
        )
    }
}
