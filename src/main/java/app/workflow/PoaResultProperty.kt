/*
 * Reads a PoaHostResult event's poaHostResult through indexing syntax, as
 * PoaResultProperty[event].
 */
package app.workflow

internal object PoaResultProperty {
    operator fun get(event: CaptureFlowContract.FlowEvent.PoaHostResult) = event.poaHostResult
}
