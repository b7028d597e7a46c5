/*
 * Exposes a step data event's capture bundle as a plain function, usable as a mapper over event
 * streams.
 */
package app.workflow

import com.ixsafen.android.sdk.capture.flow.CaptureStepDataBundle

object CaptureStepDataBundleProperty : Function1<CaptureFlowContract.FlowEvent.StepDataEvent, CaptureStepDataBundle> {
    override fun invoke(p1: CaptureFlowContract.FlowEvent.StepDataEvent): CaptureStepDataBundle {
        return p1.captureStepDataBundle
    }
}
