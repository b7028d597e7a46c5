package voice

import android.content.Context
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import androidx.activity.KindDispatchRunnable2
import app.util.VoiceLog
import java.io.File

/**
 * Plays one voice message's file ([key] names it to the listeners). While it plays, a tick every
 * [PROGRESS_INTERVAL_MS] runs KindDispatchRunnable2's player case, which hands the position to
 * [updateProgress].
 */
class VoicePlayer(val key: String) {
    enum class Status { IDLE, PREPARING, PLAYING, STOPPED }

    enum class PlayStatus { PLAYING, STOPPED }

    fun interface StartCallback {
        fun onStarted(player: VoicePlayer)
    }

    fun interface ErrorCallback {
        fun onError(player: VoicePlayer, e: Exception)
    }

    interface StatusListener {
        fun onStatusUpdate(key: String, status: PlayStatus)
    }

    interface ProgressListener {
        fun onProgressUpdate(key: String, status: PlayStatus, millis: Int, totalPlayTime: Int)
    }

    @Volatile
    var status: Status = Status.IDLE

    val statusListeners = mutableListOf<StatusListener>()
    val progressListeners = mutableListOf<ProgressListener>()

    private var mediaPlayer: MediaPlayer? = null
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            KindDispatchRunnable2(this@VoicePlayer, 19).run()
            if (status == Status.PLAYING) handler.postDelayed(this, PROGRESS_INTERVAL_MS)
        }
    }

    /** Plays [file] from [startPosition] ms; a failure resets the player and goes to [errorCallback]. */
    fun playDownloaded(context: Context, file: File, startPosition: Int, startCallback: StartCallback, errorCallback: ErrorCallback) {
        VoiceLog.log(">> VoicePlayer::playDownloaded, file=${file.name}")
        var player: MediaPlayer? = null
        try {
            player = MediaPlayer()
            player.setDataSource(file.path)
            player.setOnCompletionListener { stop() }
            player.prepare()
            player.seekTo(startPosition)
            player.start()
            mediaPlayer = player
            status = Status.PLAYING
            statusListeners.forEach { it.onStatusUpdate(key, PlayStatus.PLAYING) }
            handler.post(tick)
            startCallback.onStarted(this)
        } catch (e: Exception) {
            if (player !== mediaPlayer) player?.release()
            reset()
            errorCallback.onError(this, e)
        }
    }

    /** The position in ms of the file that plays, 0 when none does. */
    fun currentPosition(): Int = mediaPlayer?.currentPosition ?: 0

    fun updateProgress(position: Int) {
        val total = mediaPlayer?.duration ?: 0
        progressListeners.forEach { it.onProgressUpdate(key, PlayStatus.PLAYING, position, total) }
    }

    private fun stop() {
        val total = mediaPlayer?.duration ?: 0
        reset()
        progressListeners.forEach { it.onProgressUpdate(key, PlayStatus.STOPPED, 0, total) }
    }

    /** Stops and frees the media player; the player is idle again. */
    fun reset() {
        handler.removeCallbacks(tick)
        mediaPlayer?.release()
        mediaPlayer = null
        status = Status.IDLE
        statusListeners.forEach { it.onStatusUpdate(key, PlayStatus.STOPPED) }
    }

    companion object {
        const val PROGRESS_INTERVAL_MS = 100L
    }
}
