package app.dispatch

import android.hardware.camera2.TotalCaptureResult

/** The post-capture wait's check: every [kind] waits for the 3A states to settle, the torch not lighting the scene. */
class StateCheck(private val kind: Int) : CapturePipeline.ResultListener.Checker {
    override fun check(result: TotalCaptureResult): Boolean = CapturePipeline.checkResult(result, false)
}
