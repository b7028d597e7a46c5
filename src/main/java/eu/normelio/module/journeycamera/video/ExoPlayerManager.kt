/*
 * Owns one ExoPlayer and ties it to a PlayerView, building progressive media sources from URIs
 * through the injected factory. initializePlayer or preparePlayback creates the player lazily;
 * until then, setUri, mute and the player calls inside play, pause and stop are skipped.
 * setPlayerView hands the view whichever player exists at that moment, so it should follow
 * initializePlayer. The manager registers itself as the player's listener and forwards errors and
 * the combined state callback to a single PlayerStateListener. releasePlayer clears both the
 * player and the view, so a new cycle needs initializePlayer and setPlayerView again.
 */
package eu.normelio.module.journeycamera.video

import android.content.Context
import android.net.Uri
import android.opengl.GLSurfaceView

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.PlaybackPreparer
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.Timeline
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.metadata.Metadata
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.TrackGroupArray
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.ui.PlayerView

class ExoPlayerManager(
    private val context: Context,
    private val factory: ProgressiveMediaSource.Factory
) : PlaybackPreparer, Player.EventListener {

    /**
     * Receives the raw playback state integer and a bare error signal that carries no exception
     * details.
     */
    interface PlayerStateListener {
        fun onPlayerStateChanged(playbackState: Int)
        fun onPlayerError()
    }

    private var simpleExoPlayer: SimpleExoPlayer? = null
    private var mediaUri: Uri? = null
    private var playerView: PlayerView? = null
    /**
     * Volume saved by mute for unMute to restore. It stays null if mute runs while no player
     * exists.
     */
    private var currentVolume: Float? = null
    private var playerStateListener: PlayerStateListener? = null

    companion object {
        const val MUTE_VOLUME = 0f
    }

    fun initializePlayer() {
        // This guard keeps repeated calls, such as those from preparePlayback, from building a
        // second player.
        if (simpleExoPlayer == null) {
            val player = SimpleExoPlayer.Builder(context).build()
            simpleExoPlayer = player
            // With handleAudioFocus set to true, the player requests audio focus itself and reacts
            // to focus changes.
            player.setAudioAttributes(AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(C.CONTENT_TYPE_MOVIE)
                .build(), /* handleAudioFocus= */ true
            )
            // Registering this manager is what lets onPlayerError and onPlayerStateChanged reach
            // playerStateListener.
            simpleExoPlayer?.addListener(this)
        }
    }

    /**
     * PlayerView calls this through setPlaybackPreparer. It creates a player when none
     * exists, then prepares the player again.
     */
    override fun preparePlayback() {
        initializePlayer()
        simpleExoPlayer?.prepare()
    }

    fun setUri(url: Uri) {
        mediaUri = url
        // Without a player, only mediaUri is updated, and no media source is built or prepared.
        simpleExoPlayer?.let { player ->
            val mediaSource = buildMediaSource(url)
            player.setMediaSource(mediaSource)
            player.prepare()
        }
    }

    private fun buildMediaSource(uri: Uri): MediaSource {
        return factory.createMediaSource(MediaItem.fromUri(uri))
    }

    fun mute() {
        // The current volume is saved before zeroing it, so that unMute can put it back.
        currentVolume = simpleExoPlayer?.volume
        simpleExoPlayer?.volume = MUTE_VOLUME
    }

    fun unMute() {
        simpleExoPlayer?.volume = currentVolume!!
    }

    fun play() {
        simpleExoPlayer?.playWhenReady = true
        // A GL-backed surface is resumed alongside playback so that its render thread runs again.
        // Other surface types need no call.
        playerView?.videoSurfaceView?.let { videoSurfaceView ->
            if (videoSurfaceView is GLSurfaceView) {
                videoSurfaceView.onResume()
            }
        }
    }

    fun pause() {
        simpleExoPlayer?.playWhenReady = false
        playerView?.videoSurfaceView?.let { videoSurfaceView ->
            if (videoSurfaceView is GLSurfaceView) {
                videoSurfaceView.onPause()
            }
        }
    }

    /**
     * The GL surface is paused as in pause. Unlike releasePlayer, stop keeps the player and its
     * fields.
     */
    fun stop() {
        playerView?.videoSurfaceView?.let { videoSurfaceView ->
            if (videoSurfaceView is GLSurfaceView) {
                videoSurfaceView.onPause()
            }
        }
        simpleExoPlayer?.stop()
    }

    fun releasePlayer() {
        // The listener is removed before release, so this manager gets no events from the released
        // player. Nulling the player lets initializePlayer build a fresh one.
        simpleExoPlayer?.removeListener(this)
        simpleExoPlayer?.release()
        playerView = null
        simpleExoPlayer = null
    }

    fun setListener(playerStateListener: PlayerStateListener) {
        this.playerStateListener = playerStateListener
    }

    fun setPlayerView(playerView: PlayerView) {
        this.playerView = playerView
        // The view gets whatever player exists now. If this is called before initializePlayer, the
        // view receives null and is not updated when the player is built later.
        this.playerView?.player = simpleExoPlayer
        // This lets the view call preparePlayback, for example when the user retries after an
        // error.
        this.playerView?.setPlaybackPreparer(this@ExoPlayerManager)
    }

    /**
     * The listener callbacks that follow are empty; only onPlayerError and onPlayerStateChanged
     * act.
     */
    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    @Deprecated("Deprecated in Java")
    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onStaticMetadataChanged(metadataList: MutableList<Metadata>) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    @Deprecated("Deprecated in Java")
    override fun onSeekProcessed() {
    }

    override fun onTracksChanged(
        trackGroups: TrackGroupArray,
        trackSelections: TrackSelectionArray
    ) {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    @Deprecated("Deprecated in Java")
    override fun onTimelineChanged(timeline: Timeline, manifest: Any?, reason: Int) {
    }

    /**
     * Error details are dropped, so the listener learns only that an error happened.
     */
    override fun onPlayerError(error: ExoPlaybackException) {
        playerStateListener?.onPlayerError()
    }

    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    /**
     * Only this combined callback is forwarded. The listener gets the playback state but not
     * playWhenReady.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
        playerStateListener?.onPlayerStateChanged(playbackState)
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }
}
