package voiceui

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import chatmodel.VoiceMessageInfo
import listeners.ItemClickListener
import voice.VoiceRecorder
import java.io.File

/**
 * The chat UI kit's voice message recorder: it records into a file of the app's cache (through
 * [recorder]) while it shows, and its send button hands the finished recording to
 * [onSendClickListener].
 */
class VoiceMessageRecorderView(context: Context) : FrameLayout(context) {
    val recorder = VoiceRecorder(File(context.cacheDir, "Voice_message_${System.currentTimeMillis()}.m4a").path)
    var onSendClickListener: ItemClickListener<VoiceMessageInfo>? = null

    /** Ends the recording state of the screen: the screen may turn off again and the buttons go idle. */
    fun stopRecordingUi() {
        keepScreenOn = false
        isActivated = false
    }
}
