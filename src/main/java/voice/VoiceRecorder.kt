package voice

import android.media.MediaRecorder
import android.os.SystemClock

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

    @Suppress("DEPRECATION")
    @Synchronized
    fun start() {
        if (mediaRecorder != null) return
        val recorder = MediaRecorder()
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC)
        recorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4)
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
        recorder.setOutputFile(recordFilePath)
        recorder.setOnInfoListener(RecorderInfoListener(this))
        recorder.prepare()
        recorder.start()
        startedAt = SystemClock.elapsedRealtime()
        mediaRecorder = recorder
    }

    /** Ends the recording and frees the recorder; a second call does nothing. */
    @Synchronized
    fun stop() {
        val recorder = mediaRecorder ?: return
        mediaRecorder = null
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
