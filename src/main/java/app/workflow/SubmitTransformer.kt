package app.workflow

import app.workflow.CaptureFlowContract.FlowEvent

import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.helper.d_2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer

internal class SubmitTransformer(
	private val helper: SubmitTaskRouter,
	private val task: UploadTask.UploadFaceVideo,
) : ObservableTransformer<Any?, Any?> {
	override fun apply(uiEvents: Observable<Any?>): ObservableSource<Any?> {
		// The navigation runs once per subscription, and andThen subscribes to uiEvents only after
		// it completes.
		val completable: Completable = Completable.fromAction(DeferredAction(helper, 1))
		val eventFilter = EventFilter()
		// Events that are not Submitted are dropped before either flatMap runs.
		return completable
			.andThen(uiEvents.filter(eventFilter).ofType(FlowEvent.Submitted::class.java))
			.flatMap(ResultsAdapter(4, helper, uiEvents))
			.flatMap(d_2(2, helper, uiEvents, task))
	}
}
