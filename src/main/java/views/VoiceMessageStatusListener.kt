/*
 * Passes player status changes to the voice message view's b, but only when the key matches the
 * view's d.
 */
package views

import com.sendbird.uikit.internal.ui.messages.VoiceMessageView
import voice.VoicePlayer

class VoiceMessageStatusListener(val voiceView: VoiceMessageView) : VoicePlayer.StatusListener {
    override fun onStatusUpdate(key: String, status: VoicePlayer.PlayStatus) {
        if (voiceView.d != key) {
            return
        }
        voiceView.b(status)
    }
}
