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

    /** The tracks to the left and to the right, as far as the face has followed them. */
    var leftTrack: HeadTurnGuidanceViewModel.TrackState? = null
        private set

    var rightTrack: HeadTurnGuidanceViewModel.TrackState? = null
        private set

    companion object {
        @JvmStatic
        fun onViewState(view: HeadTurnGuidanceView, state: HeadTurnGuidanceViewModel.ViewState) {
            view.viewState = state
            view.invalidate()
        }

        /** The left track's new state, drawn unless the head turn is already done. */
        @JvmStatic
        fun onLeftTrackState(view: HeadTurnGuidanceView, viewModel: HeadTurnGuidanceViewModel, state: HeadTurnGuidanceViewModel.TrackState) {
            if (view.viewState?.isCompleted == true) return
            view.leftTrack = state
            view.invalidate()
        }

        /** The right track's new state, drawn unless the head turn is already done. */
        @JvmStatic
        fun onRightTrackState(view: HeadTurnGuidanceView, viewModel: HeadTurnGuidanceViewModel, state: HeadTurnGuidanceViewModel.TrackState) {
            if (view.viewState?.isCompleted == true) return
            view.rightTrack = state
            view.invalidate()
        }
    }
}
