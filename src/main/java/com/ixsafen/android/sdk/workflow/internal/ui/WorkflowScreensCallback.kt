/*
 * Forwards each screen list to the fragment's view model as a ScreensUpdated event, where only the
 * first one sets the navigator's screens.
 */
package com.ixsafen.android.sdk.workflow.internal.ui

import app.workflow.CaptureFlowContract
import com.ixsafen.android.sdk.capture.internal.navigation.Screen

internal class WorkflowScreensCallback(private val fragment: WorkflowFragment) : Function1<List<Screen>, Unit> {
    override fun invoke(screens: List<Screen>) {
        fragment.viewModel.sendUiEvent(CaptureFlowContract.ScreensUpdated(screens))
    }
}
