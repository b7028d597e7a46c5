package app.workflow

import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle
import com.ixsafen.android.sdk.capture.flow.CaptureVariant
import com.ixsafen.android.sdk.capture.ui.CaptureType
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The face liveness video task's step once its intro was submitted (the callers' [kind] 4): asks
 * for the camera and microphone through the task helper's permissions flow, for a face video
 * capture step that reads [uiEvents]. The submitted event itself carries nothing further.
 */
internal class ResultsAdapter(
    private val kind: Int,
    private val helper: SubmitTaskRouter,
    private val uiEvents: Observable<*>,
) : Function<Any, ObservableSource<Any>> {

    override fun apply(event: Any): ObservableSource<Any> {
        @Suppress("UNCHECKED_CAST")
        return helper.permissionsFlowHelper.requestPermissions(
            uiEvents as Observable<CaptureFlowContract.FlowEvent>,
            CaptureStepDataBundle(CaptureType.FACE, captureVariant = CaptureVariant.VIDEO),
        ) as ObservableSource<Any>
    }
}
