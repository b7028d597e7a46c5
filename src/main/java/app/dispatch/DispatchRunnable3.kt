/*
 * Runs one deferred action chosen by `kind` against `target` and `argument`, casting both when it
 * runs. The actions include camera use-case state changes, surface and capture-session
 * notifications, error forwarding to upload and download listeners, running a task with a thread
 * priority and policy, routing a callable's outcome to a task runner, paging, and peer commands.
 * Kinds without a branch of their own run the final peer branch.
 */
package app.dispatch

import android.hardware.camera2.CameraCaptureSession
import android.os.Process
import android.os.StrictMode
import android.view.Surface
import androidx.core.util.Consumer
import app.callback.DownloadOperation
import app.callbacks.CameraSessionHolder
import app.callbacks.CaptureEvents
import app.callbacks.SurfaceResult
import app.dispatch2.CameraSessionHelper
import app.camera2.CaptureSessionStates
import app.components.PageLoader
import connection.ConnectionStateMachine
import error.SendbirdException
import app.tasks.TaskRunner
import app.tasks.ThreadPriorityTask
import app.upload.UploadOperation
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.FaceDetectorResult
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.view.RectDebuggingView
import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.ActiveVideoCaptureFragment
import com.ixsafen.android.sdk.capture.ui.camera.OverlayView
import com.sendbird.uikit.internal.ui.widgets.PagerRecyclerView
import eu.normelio.module.evreza.util.UiCallback
import eu.normelio.module.journeycamera.connection.Peer
import java.util.concurrent.Callable

/**
 * Runnable shared by several call sites; [kind] selects the action run on [target] and [argument].
 */
class DispatchRunnable3(
    val kind: Int,
    val target: Any?,
    val argument: Any?
) : Runnable {

    /**
     * Kind 15 has no branch of its own, so this constructor always reaches the final branch and
     * passes the message to the peer's command handler.
     */
    constructor(peer: Peer?, message: String?) : this(15, peer, message)

    override fun run() {
        when (kind) {
            0 -> {
                val job = target as KeySyncJob
                val useCaseId = argument as String
                job.debugLog("Use case $useCaseId INACTIVE", null)
                // The use case is marked inactive before the session is updated, so the update
                // sees the new attach state.
                job.useCaseAttachState.setUseCaseInactive(useCaseId)
                job.updateSession()
            }
            1 -> {
                target as CaptureSessionStates.CameraSessionCallback
                // The target is only checked by the cast; the notification receives null and the
                // session.
                CameraSessionHelper.notifyConfigured(null, argument as CameraCaptureSession?)
            }
            2 -> {
                val holder = target as CameraSessionHolder
                val event = CaptureEvents.Signal()
                (holder.listener as CaptureEvents.ListenerWrapper).delegate.dispatch(event)
            }
            3 -> (target as Consumer<SurfaceResult>).accept(SurfaceResult(4, argument as Surface?))
            5 -> app.fragment.SpecialEffectsController.applyFinalStateIfPending(
                target as app.fragment.SpecialEffectsController?,
                argument as app.fragment.SpecialEffectsController.Operation?
            )
            6 -> (target as UploadOperation.UploadCallback).listener.onError(argument as Exception?)
            7 -> (target as DownloadOperation.DownloadCallback).listener.onFailure(argument as Exception?)
            8 -> {
                val task = target as ThreadPriorityTask
                val runnable = argument as Runnable
                // The priority and the thread policy are set on whichever thread runs this, before
                // the runnable, and neither is restored afterwards. A null policy leaves the
                // current one in place.
                Process.setThreadPriority(task.priority)
                task.threadPolicy?.let(StrictMode::setThreadPolicy)
                runnable.run()
            }
            9 -> {
                val callable = target as Callable<Any?>
                val callback = argument as TaskRunner.TaskRunnerCallback?

                try {
                    // The callable's result, or any Exception it throws, goes to the runner
                    // instead of escaping from run().
                    val result = callable.call()
                    (callback as TaskRunner.CallbackImpl).runner.setResult(result)
                } catch (ex: Exception) {
                    (callback as TaskRunner.CallbackImpl).runner.setException(ex)
                }
            }
            10 -> {
                val debugView = target as RectDebuggingView?
                val result = argument as FaceDetectorResult.FaceDetected?
                ActiveVideoCaptureFragment.showDetectedFace(debugView, result)
            }
            11 -> {
                @Suppress("UNUSED_VARIABLE")
                val overlay = argument as OverlayView?
                (target as Function0<Unit>?)?.invoke()
            }
            12 -> {
                val machine = target as ConnectionStateMachine
                // The current state handles the error; the exception itself is not passed on.
                @Suppress("UNUSED_VARIABLE")
                val exception = argument as SendbirdException?
                machine.stateRef.get().handleError(machine)
            }
            13 -> {
                val loader = target as PageLoader
                val callback = argument as PagerRecyclerView.OnScrollListener
                // The loading flag is reset to false whether loadNext returns or throws, and an
                // exception from loadNext does not leave run().
                val loading = callback.nextLoading
                try {
                    loader.loadNext()
                } catch (ex: Exception) {
                } finally {
                    loading.set(false)
                }
            }
            // A null peer in the final branch makes it do nothing.
            14 -> UiCallback.deliver(target as UiCallback<*>?, argument)
            else -> (target as Peer?)?.cmdHandler(argument as String?)
        }
    }
}
