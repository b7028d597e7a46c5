package app.workflow

import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

internal class BundleMapper(
    private val task: UploadTask,
    private val owner: FaceLivenessFlowCoordinator,
    private val uiEvents: Observable<CaptureFlowContract.FlowEvent>,
) : Function<CaptureStepDataBundle, Any> {

    /**
     * The incoming bundle is unused; results come from uiEvents. Loading is passed ahead of the
     * upload results to Observable.j.
     */
    override fun apply(bundle: CaptureStepDataBundle): Any {
        val loading = Observable.r(FaceLivenessFlowCoordinator.ResultState.Loading)
        val flowResults = ws.r_2(
            uiEvents,
            Predicate { it is CaptureFlowContract.CaptureFlowResult },
        ).c(CaptureFlowContract.CaptureFlowResult::class.java)
        // Each CaptureFlowResult is mapped with ResultStateSelector; only FaceUploadPhotoState
        // outcomes go on to the upload step.
        val taskStates = ws.i0_2(flowResults, MappingFunction(ResultStateSelector, 0))
        val resultEvent = ws.r_2(
            taskStates,
            Predicate { it is InteractiveTaskState.FaceUploadPhotoState },
        ).c(InteractiveTaskState.FaceUploadPhotoState::class.java)
            .A(ArtifactUploadMapper(owner, task))
        return Observable.j(loading, resultEvent)
    }
}
