package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import kotlin.math.abs

/**
 * The head turn guide's model: the head turn is done once a frame's face angle reaches
 * [turnAngle] degrees to either side; [lastState] is the state the guide last showed.
 */
internal class HeadTurnGuidanceViewModelImpl(
    private val turnAngle: Float,
) : HeadTurnGuidanceViewModel {

    private val stateSubject = BehaviorSubject.createDefault(HeadTurnGuidanceViewModel.ViewState(false))

    override val viewState: Observable<HeadTurnGuidanceViewModel.ViewState> =
        stateSubject.distinctUntilChanged()

    var lastState: HeadTurnGuidanceViewModel.ViewState? = null
        private set

    override fun handleFaceRotation(faceAngle: Float) {
        if (abs(faceAngle) >= turnAngle) {
            stateSubject.onNext(HeadTurnGuidanceViewModel.ViewState(true))
        }
    }

    companion object {
        /** The state the guide was given to show. */
        @JvmStatic
        fun onViewState(viewModel: HeadTurnGuidanceViewModelImpl, state: HeadTurnGuidanceViewModel.ViewState) {
            viewModel.lastState = state
        }
    }
}
