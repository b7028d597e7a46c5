package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel

import io.reactivex.rxjava3.core.Observable

/** Guides the head turn while the video records; the face angle of each frame drives it. */
internal interface HeadTurnGuidanceViewModel {

    val viewState: Observable<ViewState>

    fun handleFaceRotation(faceAngle: Float)

    /** isCompleted: the head turn has been done. */
    data class ViewState(val isCompleted: Boolean)

    /** How far along the head turn track the face is: [progress] from 0 (facing the camera) to 1 (turned far enough). */
    data class TrackState(val progress: Float)
}
