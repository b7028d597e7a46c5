/*
 * Shared property reference that reads captureResult from a CaptureFlowResult.
 */
package app.workflow

import app.workflow.CaptureFlowContract.CaptureFlowResult

internal object CaptureResultProperty {
	@JvmField
	val instance = CaptureFlowResult::captureResult
}
