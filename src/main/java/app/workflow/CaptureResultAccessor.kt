/*
 * Exposes a CaptureFlowResult's captureResult through indexing syntax, as
 * CaptureResultAccessor[event].
 */
package app.workflow

internal object CaptureResultAccessor {
    operator fun get(event: CaptureFlowContract.CaptureFlowResult) = event.captureResult
}
