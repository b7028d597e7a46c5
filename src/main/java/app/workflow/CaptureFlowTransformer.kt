/*
 * Builds the face capture pipeline from a stream of UI flow events. A MultiCaseAction on the owner
 * runs first, and the event stream is subscribed only after it completes. Each
 * FaceCaptureRequested event then requests permissions through StepFunction. BundleMapper turns
 * the resulting bundle into Loading followed by upload results.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.MultiCaseAction
import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Predicate

internal class CaptureFlowTransformer(
    private val owner: FaceLivenessFlowCoordinator,
    private val task: UploadTask,
) : ObservableTransformer<CaptureFlowContract.FlowEvent, Any> {

    override fun apply(uiEvents: Observable<CaptureFlowContract.FlowEvent>): ObservableSource<Any> {
        val completable: Completable = Completable.fromAction(MultiCaseAction(owner, 3))
        // Both switchMaps drop the earlier inner stream when a newer item arrives, so a fresh
        // capture request replaces any pipeline still running.
        return completable
            .andThen(
                uiEvents.filter(Predicate { it is CaptureFlowContract.FlowEvent.FaceCaptureRequested })
                    .cast(CaptureFlowContract.FlowEvent.FaceCaptureRequested::class.java)
                    .switchMap { StepFunction(owner, uiEvents).apply(it) as ObservableSource<Any> }
                    .switchMap { BundleMapper(task, owner, uiEvents).apply(it as CaptureStepDataBundle) as ObservableSource<Any> }
            )
    }
}
