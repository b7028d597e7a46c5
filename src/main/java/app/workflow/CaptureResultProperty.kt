package app.workflow

internal object CaptureResultProperty {
	/**
	 * Exposed as a static field holding one shared property reference.
	 */
	@JvmField
	val instance = CaptureFlowResult::captureResult
}
