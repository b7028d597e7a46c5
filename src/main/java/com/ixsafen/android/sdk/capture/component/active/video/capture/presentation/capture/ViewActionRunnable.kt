/*
 * Runs one of three deferred actions chosen by caseIndex. Cases 0 and 1 pass a view model or
 * presenter to its static runner. Any other index casts the target to the display processor and
 * navigates to a fresh ScheduleRecorder.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture

import workflow.DisplayDocumentCaptureFlowProcessor as ProcessorOutcome
import app.workflow.ScheduleRecorder
import com.ixsafen.android.sdk.capture.ui.camera.CapturePresenter
import io.reactivex.rxjava3.functions.Action

internal class ViewActionRunnable : Action {

    val target: Any

    val caseIndex: Int

    constructor(target: Any, caseIndex: Int) {
        this.target = target
        this.caseIndex = caseIndex
    }

    override fun run() {
        when (caseIndex) {
            0 -> ActiveVideoCaptureViewModelImpl.runCompletionAction(target as ActiveVideoCaptureViewModelImpl)
            1 -> CapturePresenter.runScheduledAction(target as CapturePresenter)
            else -> {
                val outcome = target as ProcessorOutcome
                outcome.navigator.navigateTo(ScheduleRecorder())
            }
        }
    }
}
