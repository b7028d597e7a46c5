/*
 * Reads a CaptureFlowResult's captureResult through indexing syntax, as
 * CaptureResultProperty2[event].
 */
package app.workflow

internal object CaptureResultProperty2 {
    operator fun get(event: CaptureFlowContract.CaptureFlowResult) = event.captureResult
}
