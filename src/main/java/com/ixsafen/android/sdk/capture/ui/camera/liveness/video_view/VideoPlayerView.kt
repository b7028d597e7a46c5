/*
 * Pauses or restarts the liveness video player's playback. The app's click dispatcher calls
 * onVideoClicked with the view's binding, and the binding's video view decides from its own
 * playing state.
 */
package com.ixsafen.android.sdk.capture.ui.camera.liveness.video_view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.ixsafen.android.sdk.capture.databinding.IxsafenVideoViewBinding

/** The recorded liveness video's player; a tap on its video pauses or resumes it. */
open class VideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        @JvmStatic
        fun onVideoClicked(view: VideoPlayerView, binding: IxsafenVideoViewBinding, clicked: View) {
            val video = binding.videoView
            // Any state but playing, such as paused or finished, leads to start().
            if (video.isPlaying) video.pause() else video.start()
        }
    }
}
