/*
 * Declares the contract for loading a guidance video: callers start a fetch by location and
 * observe a stream of loading, error or success states.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel

import io.reactivex.rxjava3.core.Observable

internal interface AVCGuidanceVideoViewModel {

    val guidanceVideoViewState: Observable<GuidanceVideoViewState>

    fun fetchGuidanceVideo(location: AVCGuidanceVideoLocation)

    fun onStop()

    sealed interface GuidanceVideoViewState {
        object Loading : GuidanceVideoViewState
        object Error : GuidanceVideoViewState
        class Success(val videoPath: String) : GuidanceVideoViewState
    }
}
