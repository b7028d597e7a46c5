package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.HeadTurnGuidanceViewModel

/** The head turn guide over the face video preview; it shows the state its view model reports. */
internal class HeadTurnGuidanceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var viewState: HeadTurnGuidanceViewModel.ViewState? = null
        private set

    companion object {
        @JvmStatic
        fun a(view: HeadTurnGuidanceView, state: HeadTurnGuidanceViewModel.ViewState) {
            view.viewState = state
            view.invalidate()
        }
    }
}
