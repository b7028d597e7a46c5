/*
 * Runs a face liveness video task. It first navigates to a successful result through
 * DeferredAction, then waits for the liveness intro event. That event passes through
 * ResultsAdapter and then DocumentProcessorFunction, and both of these also receive the raw event
 * stream.
 */
package app.workflow

import app.workflow.CaptureFlowContract.FlowEvent

import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.helper.DocumentProcessorFunction
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Predicate

internal class SubmitTransformer(
	private val helper: SubmitTaskRouter,
	private val task: UploadTask.UploadFaceVideo,
) : ObservableTransformer<Any, Any> {
	override fun apply(uiEvents: Observable<Any>): ObservableSource<Any> {
		val completable: Completable = Completable.fromAction(DeferredAction(helper, 1))
		val eventFilter = Predicate<Any> { it is FlowEvent.FaceLivenessIntro }
		// Events other than the liveness intro's submission are dropped before either flatMap runs.
		return completable
			.andThen(uiEvents.filter(eventFilter).ofType(FlowEvent.FaceLivenessIntro::class.java))
			.flatMap(ResultsAdapter(4, helper, uiEvents))
			.flatMap { DocumentProcessorFunction(2, helper, uiEvents, task).apply(it) as ObservableSource<Any> }
	}
}
