package app.dispatch

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CameraCaptureResult
import java.util.concurrent.Executor

/**
 * The camera's capture control: the session's results reach the [CapturePipeline.ResultListener]s
 * registered with it (through [resultListeners], on [executor]); [refresh] re-applies the session's
 * repeating request through [sessionUpdater] once the control's options changed.
 */
class CaptureControl(private val executor: Executor, private val sessionUpdater: Runnable) : CapturePipeline.Control {
    val resultListeners = ResultListeners(executor)

    /** The session's capture callbacks that the camera's users added, each run on its own executor. */
    val captureCallbacks = CaptureCallbackSet()

    override fun register(listener: CapturePipeline.ResultListener) {
        executor.execute { resultListeners.listeners.add(listener) }
    }

    /** Re-applies the session's repeating request with the control's current options. */
    fun refresh() = sessionUpdater.run()

    /** The session's capture callback: each result goes to the listeners on the control's executor. */
    class ResultListeners(private val executor: Executor) : CameraCaptureSession.CaptureCallback() {
        val listeners: MutableSet<CapturePipeline.ResultListener> = HashSet()

        override fun onCaptureCompleted(session: CameraCaptureSession, request: CaptureRequest, result: TotalCaptureResult) {
            executor.execute(MultiTaskRunnable(0, this, result))
        }
    }

    /** Callbacks added with their executors (RunnableTask kind 0 adds one, TaggedRunnable tag 0 removes it); each hears every completed capture. */
    class CaptureCallbackSet : CameraCaptureCallback() {
        val callbacks: MutableSet<CameraCaptureCallback?> = HashSet()
        val executors: MutableMap<CameraCaptureCallback?, Executor> = HashMap()

        override fun onCaptureCompleted(captureConfigId: Int, cameraCaptureResult: CameraCaptureResult) {
            for (callback in callbacks.toList()) {
                val executor = executors[callback] ?: continue
                executor.execute { callback?.onCaptureCompleted(captureConfigId, cameraCaptureResult) }
            }
        }
    }
}
