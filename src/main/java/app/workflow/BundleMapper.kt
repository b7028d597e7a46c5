package app.workflow

import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

internal class BundleMapper(
    private val task: UploadTask,
    private val owner: FaceLivenessFlowCoordinator,
    private val uiEvents: Observable<CaptureFlowContract.FlowEvent>,
) : Function<CaptureStepDataBundle, Any> {

    /**
     * The incoming bundle is unused; results come from uiEvents. Loading is passed ahead of the
     * upload results.
     */
    override fun apply(bundle: CaptureStepDataBundle): Any {
        val loading = Observable.just<Any>(FaceLivenessFlowCoordinator.ResultState.Loading)
        val flowResults = uiEvents.filter(
            Predicate { it is CaptureFlowContract.CaptureFlowResult },
        ).cast(CaptureFlowContract.CaptureFlowResult::class.java)
        // Each CaptureFlowResult is mapped to its capture result (CaptureResultProperty); only
        // FaceUploadPhoto outcomes go on to the upload step.
        val taskStates = flowResults.map { CaptureResultProperty.instance(it) }
        val resultEvent = taskStates.filter(
            Predicate { it is InteractiveTaskState.FaceUploadPhoto },
        ).cast(InteractiveTaskState.FaceUploadPhoto::class.java)
            .switchMap { ArtifactUploadMapper(owner, task).apply(it) as ObservableSource<Any> }
        return Observable.concat(loading, resultEvent)
    }
}
