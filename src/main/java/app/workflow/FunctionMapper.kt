/*
 * Applies a stored property to its input, cast by kind: 0 to a capture result, 1 to an NFC result
 * event, otherwise a step data event.
 */
package app.workflow

import app.workflow.CaptureFlowContract.CaptureFlowResult
import app.workflow.CaptureFlowContract.FlowEvent
import io.reactivex.rxjava3.functions.Function
import kotlin.reflect.KProperty1

internal class FunctionMapper(
	private val kind: Int,
	private val function: KProperty1<Any, Any>,
) : Function<Any, Any> {
	override fun apply(t: Any): Any =
		when (kind) {
			0 -> function(t as CaptureFlowResult)
			1 -> function(t as FlowEvent.NfcResultEvent)
			else -> function(t as FlowEvent.StepDataEvent)
		}
}
