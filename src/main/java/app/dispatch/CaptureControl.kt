package app.dispatch

import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.TotalCaptureResult
import java.util.concurrent.Executor

/**
 * The camera's capture control: the session's results reach the [CapturePipeline.ResultListener]s
 * registered with it (through [resultListeners], on [executor]); [refresh] re-applies the session's
 * repeating request through [sessionUpdater] once the control's options changed.
 */
class CaptureControl(private val executor: Executor, private val sessionUpdater: Runnable) : CapturePipeline.Control {
    val resultListeners = ResultListeners(executor)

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
}
