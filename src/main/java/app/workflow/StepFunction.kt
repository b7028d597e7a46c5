/*
 * Supplies the step that follows a capture request, and which step depends on the owner that built
 * it. The private kind is set only by the two public constructors: 0 for the face liveness
 * coordinator and 1 for the workflow view model. Kind 0 asks for face capture permissions over the
 * UI event stream. Kind 1 widens that stream with the view model's ScreenStopped events.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.ui.CaptureType
import com.ixsafen.android.sdk.workflow.internal.ui.WorkflowViewModel
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate

internal class StepFunction private constructor(
    private val kind: Int,
    private val owner: Any,
    private val uiEvents: Observable<CaptureFlowContract.FlowEvent>,
) : Function<Any, Any> {

    constructor(owner: FaceLivenessFlowCoordinator, uiEvents: Observable<CaptureFlowContract.FlowEvent>) : this(
        kind = 0,
        owner = owner,
        uiEvents = uiEvents,
    )

    constructor(owner: WorkflowViewModel, uiEvents: Observable<CaptureFlowContract.FlowEvent>) : this(
        kind = 1,
        owner = owner,
        uiEvents = uiEvents,
    )

    /**
     * Both branches ignore the incoming event. Only the stored owner and uiEvents decide the
     * result.
     */
    override fun apply(event: Any): Any {
        return when (kind) {
            0 -> {
                val owner = owner as FaceLivenessFlowCoordinator
                owner.permissionsFlowHelper.requestPermissions(
                    uiEvents,
                    CaptureStepDataBundle(CaptureType.FACE),
                )
            }

            else -> {
                val owner = owner as WorkflowViewModel
                // Only ScreenStopped events from the owner's uiEventSubject pass, typed as that
                // class, and are handed on with uiEvents.
                val nextStepEvents = owner.uiEventSubject.filter(
                    Predicate { it is CaptureFlowContract.ScreenStopped },
                ).cast(CaptureFlowContract.ScreenStopped::class.java)
                // merge passes items from both sources as they arrive. It ends only when both
                // complete, and it fails as soon as either fails.
                Observable.merge(uiEvents, nextStepEvents)
            }
        }
    }
}
