package com.ixsafen.android.sdk.capture.ui.widget

/** Told when the preview video of a capture starts, pauses, ends or fails to play. */
interface ScalableVideoPlayerListener {
    fun onVideoStarted()
    fun onVideoPaused()
    fun onVideoFinished()
    fun onVideoError()
}
