/*
 * Reads a LivenessHostResult event's livenessHostResult through indexing syntax, as
 * LivenessResultProperty[event].
 */
package app.workflow

internal object LivenessResultProperty {
    operator fun get(event: CaptureFlowContract.FlowEvent.LivenessHostResult) = event.livenessHostResult
}
