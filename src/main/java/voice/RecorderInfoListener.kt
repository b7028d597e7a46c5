/*
 * Stops the recorder when MediaRecorder reports that the maximum duration or file size is reached,
 * or sends an unknown or server-died error code; any other code is ignored.
 */
package voice

import android.media.MediaRecorder
import app.util.VoiceLog

internal class RecorderInfoListener(val recorder: VoiceRecorder) : MediaRecorder.OnInfoListener {
    override fun onInfo(mr: MediaRecorder?, what: Int, extra: Int) {
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
            VoiceLog.log("VoiceRecorder >> MEDIA_RECORDER_INFO_MAX_DURATION_REACHED")
            recorder.stop()
        }
        if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED) {
            VoiceLog.log("VoiceRecorder >> MEDIA_RECORDER_INFO_MAX_FILESIZE_REACHED")
            recorder.stop()
        }
        // Error constants are compared against the info code here and lead to the same stop() as
        // the two limit cases.
        if (what == MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN || what == MediaRecorder.MEDIA_ERROR_SERVER_DIED) {
            VoiceLog.log("VoiceRecorder >> MEDIA_RECORDER_ERROR")
            recorder.stop()
        }
    }
}
