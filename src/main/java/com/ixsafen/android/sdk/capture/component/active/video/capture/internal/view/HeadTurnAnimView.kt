/*
 * Plays the guidance video in a VideoView once its view model reports success, loading the
 * reported path and starting playback.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.internal.view

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.widget.VideoView
import com.ixsafen.android.sdk.capture.component.active.video.capture.internal.viewmodel.AVCGuidanceVideoViewModel

/** The head turn animation: plays the guidance video once its view model has it. */
internal class HeadTurnAnimView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : VideoView(context, attrs) {

    companion object {
        @JvmStatic
        fun onGuidanceVideoState(view: HeadTurnAnimView, state: AVCGuidanceVideoViewModel.GuidanceVideoViewState) {
            // States other than Success leave the view as it is, so nothing plays until a Success
            // arrives.
            if (state is AVCGuidanceVideoViewModel.GuidanceVideoViewState.Success) {
                // The path string is parsed as a URI, so it is used as given, with no check that
                // the file exists.
                view.setVideoURI(Uri.parse(state.videoPath))
                view.start()
            }
        }
    }
}
