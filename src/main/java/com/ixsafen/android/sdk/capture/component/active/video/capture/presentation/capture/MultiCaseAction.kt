/*
 * Runs one of four deferred actions, chosen by caseIndex, against an untyped target that each case
 * casts to the type it expects. Cases 0 to 2 hand the target to a static helper. Any other index
 * treats the target as a face-liveness coordinator and navigates to the selfie intro screen.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture

import app.workflow.FaceLivenessFlowCoordinator
import app.workflow.SelfieIntroScreen
import com.ixsafen.android.sdk.capture.R
import com.ixsafen.android.sdk.capture.component.document.autocapture.AutoCaptureOptions
import com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.helper.DocumentCaptureComponentAutoCaptureHelper
import com.ixsafen.android.sdk.capture.ui.userconsent.UserConsentViewModel
import io.reactivex.rxjava3.functions.Action

class MultiCaseAction : Action {

    val target: Any

    val caseIndex: Int

    constructor(target: Any, caseIndex: Int) {
        this.target = target
        this.caseIndex = caseIndex
    }

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // A target whose type does not match caseIndex throws ClassCastException when run()
        // executes, not when the action is built.
        when(caseIndex) {
            0 -> ActiveVideoCaptureFragment.invokeCallback(target as () -> Unit)
            1 -> DocumentCaptureComponentAutoCaptureHelper.onManualFallbackDelayElapsed(target as AutoCaptureOptions.ManualFallbackDelayOptions.Enabled)
            2 -> UserConsentViewModel.clearDisposables(target as UserConsentViewModel)
            else -> {
                val target = target as FaceLivenessFlowCoordinator
                val navigator = target.navigator
                // Strings are read from the coordinator's context each time run() executes; the
                // list always carries the face-forward item before the no-glasses item.
                val screen = SelfieIntroScreen(
                    title = target.context.getString(R.string.ixsafen_selfie_intro_title),
                    description = target.context.getString(R.string.ixsafen_selfie_intro_subtitle),
                    items = listOf(
                        target.context.getString(R.string.ixsafen_selfie_intro_list_item_face_forward),
                        target.context.getString(R.string.ixsafen_selfie_intro_list_item_no_glasses)
                    )
                )
                navigator.navigateTo(screen)
            }
        }
    }
}
