package com.ixsafen.android.sdk.capture.ui.camera.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.VideoView

/**
 * The capture SDK's player of a recorded video with its own controls: [videoView] plays it and
 * [progressBar] shows how far it got. The play/pause button and the playback timer reach it through
 * the app's click and callback dispatchers ([onPlayPauseClicked] and [onPlaybackTick]).
 */
open class PlaybackControlsVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    val videoView = VideoView(context).also { addView(it) }

    val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).also { addView(it) }

    companion object {
        /** A tap on the play/pause [button]: a playing video pauses, any other plays; the button then shows what the next tap does. */
        @JvmStatic
        fun onPlayPauseClicked(player: PlaybackControlsVideoPlayerView, button: ImageButton, view: View) {
            if (player.videoView.isPlaying) {
                player.videoView.pause()
                button.setImageResource(android.R.drawable.ic_media_play)
            } else {
                player.videoView.start()
                button.setImageResource(android.R.drawable.ic_media_pause)
            }
        }

        /** A tick of the playback timer at [position] ms: the progress bar follows it through the video's length (unknown length: left as it is). */
        @JvmStatic
        fun onPlaybackTick(player: PlaybackControlsVideoPlayerView, position: Long) {
            val duration = player.videoView.duration
            if (duration > 0) {
                player.progressBar.progress = (position * player.progressBar.max / duration).toInt()
            }
        }
    }
}
