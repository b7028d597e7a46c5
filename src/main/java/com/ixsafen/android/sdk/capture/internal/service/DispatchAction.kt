/*
 * Wraps four completion callbacks as one RxJava Action whose work runs only when run is called.
 */
package com.ixsafen.android.sdk.capture.internal.service

import com.ixsafen.android.sdk.capture.ui.camera.CapturePresenter
import com.ixsafen.android.sdk.capture.ui.camera.liveness.LivenessConfirmationPresenter
import common.AppUtils
import io.reactivex.rxjava3.functions.Action
import app.workflow.SubmitTaskRouter

// Runs the action selected by kind against target.
internal class DispatchAction(private val target: Any, private val kind: Int) : Action {
    override fun run() {
        // target must match the type that kind implies, or the cast throws ClassCastException;
        // every kind other than 0, 1 and 2 takes the SubmitTaskRouter path.
        when (kind) {
            0 -> AnnouncementService.onAnnouncementFinished(target as AnnouncementService)
            1 -> CapturePresenter.onCaptureActionCompleted(target as CapturePresenter)
            2 -> LivenessConfirmationPresenter.onConfirmationActionCompleted(target as LivenessConfirmationPresenter)
            else -> {
                val router = target as SubmitTaskRouter
                AppUtils.clear(router.state)
            }
        }
    }
}
