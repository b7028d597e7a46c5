/*
 * Plays one video file on the view's texture surface. initPlayer stores the path and starts at
 * once if a surface exists; otherwise onSurfaceTextureAvailable starts it later. startPlayer frees
 * any earlier player, builds a MediaPlayer on a new Surface and starts playback once async
 * preparation ends. The listener hears of start, pause, completion and errors, and destroying the
 * surface releases everything.
 */
package com.ixsafen.android.sdk.capture.ui.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import android.view.View

/**
 * Plays a recorded video file scaled to the view, mirrored on request, and reports to its
 * [ScalableVideoPlayerListener].
 */
class ScalableVideoPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : TextureView(context, attrs), TextureView.SurfaceTextureListener {

    private var listener: ScalableVideoPlayerListener? = null
    private var player: MediaPlayer? = null
    /**
     * Kept so that playback can restart on a new surface or on replay; while it is null,
     * startPlayer does nothing.
     */
    private var path: String? = null
    private var videoSurface: Surface? = null

    init {
        surfaceTextureListener = this
    }

    fun setListener(listener: ScalableVideoPlayerListener) {
        this.listener = listener
    }

    fun setMirrorVideo(mirror: Boolean) {
        // A scale of -1 flips the view horizontally, which mirrors the picture; 1 restores it.
        scaleX = if (mirror) -1f else 1f
    }

    fun initPlayer(path: String) {
        this.path = path
        surfaceTexture?.let(::startPlayer)
    }

    fun stop() {
        // Only a playing player pauses and tells the listener; replay goes through startPlayer,
        // which starts over from the beginning.
        player?.takeIf { it.isPlaying }?.let {
            it.pause()
            listener?.onVideoPaused()
        }
    }

    fun release() {
        player?.release()
        player = null
        videoSurface?.release()
        videoSurface = null
    }

    private fun startPlayer(texture: SurfaceTexture) {
        val source = path ?: return
        // Frees the old player and surface first, so repeated starts don't leave one MediaPlayer
        // behind per call.
        release()
        player = MediaPlayer().apply {
            setSurface(Surface(texture).also { videoSurface = it })
            setOnCompletionListener { listener?.onVideoFinished() }
            // Returning true marks the error as handled, so the player doesn't also call the
            // completion listener.
            setOnErrorListener { _, _, _ -> listener?.onVideoError(); true }
            setOnPreparedListener {
                it.start()
                listener?.onVideoStarted()
            }
            try {
                setDataSource(source)
                prepareAsync()
            } catch (e: java.io.IOException) {
                listener?.onVideoError()
            }
        }
    }

    companion object {
        /** The player starts on the view's surface, when it has one (CallbackRunnable's kind 10). */
        @JvmStatic
        fun startOnSurface(view: ScalableVideoPlayerView) {
            view.surfaceTexture?.let(view::startPlayer)
        }

        /** The replay button's click: hides the button and plays the video again from its start. */
        @JvmStatic
        fun onReplayClicked(player: ScalableVideoPlayerView, replayButton: View, clicked: View) {
            replayButton.visibility = View.GONE
            player.surfaceTexture?.let(player::startPlayer)
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) =
        startPlayer(surface)

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) = Unit

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        // Returning true lets the TextureView release the SurfaceTexture itself.
        release()
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) = Unit
}
