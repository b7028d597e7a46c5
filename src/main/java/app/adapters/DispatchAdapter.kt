/*
 * Bundles many single-method callback interfaces into one class that holds an untyped target and
 * an integer code, so one instance can serve as whichever callback its caller registers it as.
 * Most methods ignore the code, cast target to the type they expect, then forward the call or set
 * that object's fields. accept, execute, attach and onComplete serve several targets and read
 * _dispatch to pick which cast and call to make. A target paired with the wrong method or code
 * fails with a ClassCastException at the cast.
 */
package app.adapters

import android.database.Cursor
import android.graphics.ColorSpace
import android.media.Image
import android.os.Bundle
import androidx.fragment.app.c0_2
import callbacks.ResultListener
import app.callbacks.CameraSessionConfig
import colors.DoubleTransfer
import com.google.android.gms.maps.model.a_2
import com.google.android.gms.tasks.Task
import com.google.maps.android.compose.MapApplier
import com.google.maps.android.compose.MapPropertiesNode
import com.google.maps.android.compose.streetview.StreetViewPanoramaPropertiesNode
import com.ixsafen.android.sdk.capture.component.active.video.capture.domain.model.ActiveVideoCaptureResult
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetectorImpl
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ActiveVideoCaptureFragment
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ActiveVideoCaptureViewModel
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.upload.AVCUploadViewModel
import com.ixsafen.android.sdk.capture.ui.ErrorDialogFeature
import com.ixsafen.android.sdk.capture.ui.NfcDataService
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import com.ixsafen.android.sdk.capture.ui.camera.CaptureActivity
import com.ixsafen.android.sdk.capture.ui.camera.document.liveness.DocumentLivenessResponse
import com.ixsafen.android.sdk.capture.ui.camera.document.liveness.DocumentLivenessService
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationPresenter
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessOverlayPresenter
import com.ixsafen.android.sdk.capture.ui.camera.util.DocumentAutoCaptureHelper
import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostViewModel
import com.ixsafen.android.sdk.capture.ui.userconsent.UserConsentRepository
import com.ixsafen.android.sdk.capture.ui.userconsent.UserConsentViewModel
import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowViewModel
import com.ixsafen.api.client.data.DocumentMediaUploadResponse
import events.DroppedEvent
import futures.FutureAdapter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.subjects.BehaviorSubject
import java.util.concurrent.CountDownLatch
import java.util.concurrent.ScheduledFuture
import kotlin.jvm.functions.Function0
import loading.RequestPool
import maps.MapController
import maps.PanoramaController
import overlays.MapOverlay
import eventstore.EventStore
import persistence.MetricsQuery
import persistence.PendingEventsQuery
import pooling.Recyclable
import preview.PreviewSizeState
import io.reactivex.rxjava3.core.SingleEmitter
import surface.SurfaceOutputState
import sync.SyncGuard
import tasks.TaskCompletionListener
import tasks.TaskContinuation
import tasks.TaskSuccessListener
import app.workflow.CaptureFlowContract
import app.workflow.WorkflowState2

class DispatchAdapter(
    val target: Any?,
    val _dispatch: Int
) :
    FutureAdapter.CompletionBinder, CameraSessionConfig.Callbacks.SizeListener,
    DoubleTransfer, SyncGuard.Block,
    EventStore.RowFunction, Recyclable.Releaser,
    TaskCompletionListener, TaskSuccessListener,
    TaskContinuation, MapController.OverlayClickListener,
    MapController.MoveStartedListener, PanoramaController.ChangeListener, Consumer<Any?>, c0_2,
    ErrorDialogFeature.Listener, SingleOnSubscribe<Any?> {

    /**
     * Each subscription passes the repository together with its emitter to
     * UserConsentRepository.a.
     */
    override fun subscribe(emitter: SingleEmitter<Any?>) {
        UserConsentRepository.a(this.target as UserConsentRepository, emitter)
    }

    @Suppress("UNCHECKED_CAST")
    override fun accept(t: Any?) {
        // Codes 16 to 18, 21 to 25, 27 and 28 each pick one target type and value type; any other
        // code, including 19, 20 and 26, falls to the BehaviorSubject branch, which casts t to
        // WorkflowState2.
        when (_dispatch) {
            16 -> ActiveVideoCaptureFragment.d(
                this.target as ActiveVideoCaptureFragment,
                t as ActiveVideoCaptureViewModel.ViewState
            )
            17 -> AVCUploadViewModel.d(this.target as AVCUploadViewModel, t as ActiveVideoCaptureResult)
            18 -> NfcDataService.b(this.target as NfcDataService, t as Throwable)
            21 -> DocumentLivenessService.onFrontSideUploaded(this.target as DocumentLivenessResponse, t as DocumentMediaUploadResponse)
            22 -> LivenessConfirmationPresenter.e(this.target as LivenessConfirmationPresenter, t as Throwable)
            23 -> LivenessOverlayPresenter.b(this.target as LivenessOverlayPresenter, t as Pair<*, *>)
            // Here target is a plain no-argument function and t a Long, and both go to
            // DocumentAutoCaptureHelper.d.
            24 -> DocumentAutoCaptureHelper.d(this.target as Function0<Unit>, t as Long)
            25 -> PoaHostViewModel.d(this.target as PoaHostViewModel, t as Throwable)
            27 -> UserConsentViewModel.i(this.target as UserConsentViewModel, t as Throwable)
            28 -> (this.target as WorkflowViewModel).f(t as CaptureFlowContract.Outcome)
            else -> (this.target as BehaviorSubject<Any?>).f(t as WorkflowState2)
        }
    }

    override fun apply(p1: Any?): Any? {
        val store = this.target as EventStore
        val cursor = p1 as Cursor
        // Reads each remaining row from the cursor's current position, taking column 0 as the
        // event id and column 1 as the request id, and records it as dropped for
        // MAX_RETRIES_REACHED; an empty cursor records nothing, and the cursor is not closed here.
        while (cursor.moveToNext()) {
            val eventId = cursor.getInt(0)
            val requestId = cursor.getString(1)
            store.recordDropped(
                eventId,
                DroppedEvent.DropReason.MAX_RETRIES_REACHED,
                requestId
            )
        }
        return null
    }

    override fun release(item: Recyclable) {
        val pool = this.target as RequestPool
        val entry = item as RequestPool.Entry
        // State and payload are reset before the entry returns to the free list, so a reused entry
        // carries nothing from its last use.
        entry.state = 0
        entry.payload = null
        pool.free.add(entry)
    }

    override fun onSizeChanged(size: CameraSessionConfig.FrameSize) {
        val state = this.target as PreviewSizeState
        val width = size.width
        // Width and height are each written under state.lock, but in two separate locked sections.
        synchronized(state.lock) {
            state.width = width
        }
        val height = size.height
        synchronized(state.lock) {
            state.height = height
        }
    }

    /**
     * Forwards the node and the new panorama location unchanged to
     * StreetViewPanoramaPropertiesNode.a.
     */
    override fun onChange(location: a_2) {
        StreetViewPanoramaPropertiesNode.a(this.target as StreetViewPanoramaPropertiesNode, location)
    }

    override fun execute(): Any? {
        // Code 5 counts pending events; any other code returns the metrics property of a
        // MetricsQuery target.
        return if (_dispatch == 5) {
            (this.target as PendingEventsQuery).countPendingEvents()
        } else {
            (this.target as MetricsQuery).metrics
        }
    }

    /**
     * The move reason code is passed on unchanged, together with the node, to MapPropertiesNode.f.
     */
    override fun onMoveStarted(reason: Int) {
        MapPropertiesNode.f(this.target as MapPropertiesNode, reason)
    }

    override fun attach(completion: FutureAdapter.Completion): String {
        // Code 0 stores the completion on a RepeatingRequestWaiter and returns a label built from
        // the waiter's toString; any other code stores it as the SurfaceOutputState's close
        // completion and returns a fixed label.
        when (_dispatch) {
            0 -> {
                val waiter = this.target as RepeatingRequestWaiter
                waiter.completion = completion
                return "WaitForRepeatingRequestStart[" + waiter + "]"
            }
            else -> {
                (this.target as SurfaceOutputState).closeCompletion = completion
                return "SurfaceOutputImpl close future complete"
            }
        }
    }

    override fun transfer(p1: Double): Double {
        // Applies the color space's opto-electronic transfer function, mapping a linear component
        // value to its encoded form.
        return (target as ColorSpace.Rgb).oetf.applyAsDouble(p1)
    }

    override fun onComplete(task: Task<*>) {
        // Code 11 cancels the scheduled future without interrupting it if it is already running
        // and ignores the task; any other code passes the Image target and the finished task to
        // FaceDetectorImpl.g.
        if (_dispatch == 11) {
            (this.target as ScheduledFuture<*>).cancel(false)
            return
        }
        FaceDetectorImpl.g(this.target as Image, task)
    }

    /**
     * Closing the error dialog makes the capture activity recreate itself.
     */
    override fun onErrorDialogClose() {
        (this.target as CaptureActivity).recreate()
    }

    /**
     * The request key and bundle may be null and are forwarded unchanged with the activity to
     * IxsafenActivity.A.
     */
    override fun onFragmentResult(requestKey: String?, value: Bundle?) {
        IxsafenActivity.A(target as IxsafenActivity, requestKey, value)
    }

    /**
     * The clicked overlay is forwarded with the applier to MapApplier.e.
     */
    override fun onGroundOverlayClick(groundOverlay: MapOverlay) {
        MapApplier.e(target as MapApplier, groundOverlay)
    }

    /**
     * The success result is ignored, and deliver receives null.
     */
    override fun onSuccess(result: Any?) {
        (target as ResultListener).deliver(null)
    }

    /**
     * Each call counts the latch down by one, releasing its waiters once the count reaches zero,
     * and gives null as the continuation result.
     */
    override fun then(task: Task<*>): Any? {
        (target as CountDownLatch).countDown()
        return null
    }
}
