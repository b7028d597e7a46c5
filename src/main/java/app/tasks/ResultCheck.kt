package app.tasks

import android.hardware.camera2.CaptureResult
import android.hardware.camera2.TotalCaptureResult
import app.dispatch.CapturePipeline

/**
 * The pre-capture wait's check: [kind] 0 waits until the auto-exposure has left its precapture
 * sequence in one of the converged states; any other kind waits for all of 3A to settle.
 */
class ResultCheck(private val kind: Int) : CapturePipeline.ResultListener.Checker {
    override fun check(result: TotalCaptureResult): Boolean = when (kind) {
        0 -> result.get(CaptureResult.CONTROL_AE_STATE).let { it == null || it in CapturePipeline.convergedStates }
        else -> CapturePipeline.checkResult(result, false)
    }
}
