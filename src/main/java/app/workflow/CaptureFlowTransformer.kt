package app.workflow

import com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.a_2
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.core.ObservableTransformer
import io.reactivex.rxjava3.functions.Predicate

internal class CaptureFlowTransformer(
    private val owner: FaceLivenessFlowCoordinator,
    private val task: UploadTask,
) : ObservableTransformer<CaptureFlowContract.FlowEvent, Any> {

    /**
     * Only FaceCaptureRequested events pass the predicate; each is chained through StepFunction
     * ahead of BundleMapper, both reading the same uiEvents stream.
     */
    override fun apply(uiEvents: Observable<CaptureFlowContract.FlowEvent>): ObservableSource<Any> {
        // Built from the owner with kind 3; the event chain is attached to this completable.
        val completable: Completable = ss.g_2(a_2(owner, 3))
        return completable
            .e(
                ws.r_2(uiEvents, Predicate { it is CaptureFlowContract.FlowEvent.FaceCaptureRequested })
                    .c(CaptureFlowContract.FlowEvent.FaceCaptureRequested::class.java)
                    .A(StepFunction(owner, uiEvents))
                    .A(BundleMapper(task, owner, uiEvents))
            )
    }
}
