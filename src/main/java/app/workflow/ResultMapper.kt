package app.workflow

import app.workflow.CaptureFlowContract.CaptureFlowResult

import com.ixsafen.android.sdk.capture.ui.proofOfAddress.host.PoaHostFragment
import io.reactivex.rxjava3.functions.Function
import kotlin.reflect.KProperty1

/**
 * Any kind besides 0 and 1 expects CaptureFlowResult; a mismatched input throws
 * ClassCastException.
 */
internal class ResultMapper(
	private val kind: Int,
	private val function: KProperty1<Any, Any?>,
) : Function<Any, Any> {
	// RxJava takes no null from a mapper, so a property without a value fails the stream here.
	override fun apply(t: Any): Any =
		when (kind) {
			0 -> function(t as PoaHostFragment.PoaResult.OnDocumentSubmittedResult)
			1 -> function(t as WorkflowViewState)
			else -> function(t as CaptureFlowResult)
		}!!
}
