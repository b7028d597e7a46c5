package app.dispatch

import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The still capture's 3A waits, as the dispatchers run them: before a capture that needs the flash
 * ([PreCaptureTask]) and after it ([PostCaptureTask]) a [ResultListener] is registered with the
 * camera's [Control]; it completes its future with the first capture result its [ResultListener.Checker]
 * accepts, or with null once its timeout has passed.
 */
class CapturePipeline {

    /** Hands every capture result of the session to the listeners registered with it. */
    fun interface Control {
        fun register(listener: ResultListener)
    }

    /** The wait before a capture: [timeout] in ms for the auto-exposure to settle. */
    class PreCaptureTask(val control: Control, val timeout: Long)

    /** The wait after a capture for the 3A states to converge again. */
    class PostCaptureTask(val control: Control) {
        companion object {
            /** The capture mode the wait applies to: minimise latency. */
            const val MODE = 1
            val TIMEOUT: Long = TimeUnit.SECONDS.toMillis(1)
        }
    }

    /**
     * Takes capture results until [checker] accepts one, which completes [future]; a [timeout] of
     * 0 or less waits without end, otherwise the future completes with null when it passes.
     */
    class ResultListener(private val timeout: Long, private val checker: Checker?) {

        /** Says whether a capture result is the one waited for. */
        fun interface Checker {
            fun check(result: TotalCaptureResult): Boolean
        }

        var completer: CallbackToFutureAdapter.Completer<Any?>? = null

        private val startTime = System.nanoTime()

        val future: ListenableFuture<Any?> = CallbackToFutureAdapter.getFuture { c ->
            completer = c
            if (timeout > 0) {
                TIMER.schedule({ c.set(null) }, timeout, TimeUnit.MILLISECONDS)
            }
            "waitFor3AResult"
        }

        /** True once this listener is done: the result was accepted, or the time ran out. */
        fun onCaptureResult(result: TotalCaptureResult): Boolean {
            if (timeout > 0 && System.nanoTime() - startTime > TimeUnit.MILLISECONDS.toNanos(timeout)) {
                completer?.set(null)
                return true
            }
            if (checker == null || checker.check(result)) {
                completer?.set(result)
                return true
            }
            return false
        }
    }

    companion object {
        private val TIMER = Executors.newSingleThreadScheduledExecutor()

        /** The auto-exposure states in which a capture may go ahead. */
        val convergedStates: Set<Int> = setOf(
            CaptureResult.CONTROL_AE_STATE_CONVERGED,
            CaptureResult.CONTROL_AE_STATE_FLASH_REQUIRED,
            CaptureResult.CONTROL_AE_STATE_LOCKED,
        )

        /**
         * Whether focus, exposure and white balance have all settled in [result]. With
         * [isTorchAsFlash] an exposure switched off (the torch lights the scene) counts as settled.
         */
        @JvmStatic
        fun checkResult(result: TotalCaptureResult?, isTorchAsFlash: Boolean): Boolean {
            if (result == null) return false
            val afMode = result.get(CaptureResult.CONTROL_AF_MODE)
            val afState = result.get(CaptureResult.CONTROL_AF_STATE)
            val afDone = afMode == CaptureResult.CONTROL_AF_MODE_OFF || afState == null ||
                afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_FOCUSED ||
                afState == CaptureResult.CONTROL_AF_STATE_PASSIVE_UNFOCUSED ||
                afState == CaptureResult.CONTROL_AF_STATE_FOCUSED_LOCKED ||
                afState == CaptureResult.CONTROL_AF_STATE_NOT_FOCUSED_LOCKED
            val aeMode = result.get(CaptureResult.CONTROL_AE_MODE)
            val aeState = result.get(CaptureResult.CONTROL_AE_STATE)
            val aeDone = (isTorchAsFlash && aeMode == CaptureResult.CONTROL_AE_MODE_OFF) ||
                aeState == null || aeState in convergedStates
            val awbState = result.get(CaptureResult.CONTROL_AWB_STATE)
            val awbDone = awbState == null || awbState == CaptureResult.CONTROL_AWB_STATE_CONVERGED ||
                awbState == CaptureResult.CONTROL_AWB_STATE_LOCKED
            return afDone && aeDone && awbDone
        }
    }
}
