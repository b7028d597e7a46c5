package voice

import android.media.MediaRecorder
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import java.io.File

/**
 * Records a voice message into [recordFilePath] (AAC in an MPEG-4 file, the "audio/m4a" that a
 * voice message is sent as). [duration] is the length in milliseconds once [stop] has ended the
 * recording; a recorder that never started has duration 0.
 */
class VoiceRecorder(val recordFilePath: String) {
    private var mediaRecorder: MediaRecorder? = null
    private var startedAt = 0L

    var duration: Int = 0
        private set

    /** Hears the recording's time every 100 ms while it records. */
    fun interface TickListener {
        fun onTick(file: File, elapsed: Int, extra: Int)
    }

    var listener: TickListener? = null

    /** The file the recording goes to. */
    val file: File get() = File(recordFilePath)

    /** The longest recording in ms (0: no limit), told along with each tick. */
    var extra: Int = 0

    /** The ms recorded so far, as ProgressTicker counts them. */
    var elapsed: Int = 0

    private val tickHandler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            ProgressTicker(this@VoiceRecorder).invoke(this@VoiceRecorder)
            tickHandler.postDelayed(this, 100L)
        }
    }

    @Suppress("DEPRECATION")
    @Synchronized
    fun start() {
        if (mediaRecorder != null) return
        val recorder = MediaRecorder()
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            recorder.setOutputFile(recordFilePath)
            if (extra > 0) recorder.setMaxDuration(extra)
            recorder.setOnInfoListener(RecorderInfoListener(this))
            recorder.prepare()
            recorder.start()
        } catch (e: Exception) {
            recorder.release()
            throw e
        }
        startedAt = SystemClock.elapsedRealtime()
        mediaRecorder = recorder
        elapsed = 0
        tickHandler.postDelayed(tick, 100L)
    }

    /** Ends the recording and frees the recorder; a second call does nothing. */
    @Synchronized
    fun stop() {
        val recorder = mediaRecorder ?: return
        mediaRecorder = null
        tickHandler.removeCallbacks(tick)
        duration = (SystemClock.elapsedRealtime() - startedAt).toInt()
        try {
            recorder.stop()
        } catch (e: RuntimeException) {
            // stop() throws when nothing was recorded yet; the recorder is released all the same.
        } finally {
            recorder.release()
        }
    }
}
