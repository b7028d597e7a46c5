/*
 * Updates a voice message view's timeline text and progress bar from player progress callbacks,
 * ignoring keys that don't match the view's d.
 */
package views

import com.sendbird.uikit.internal.ui.messages.VoiceMessageView
import logging.Logger
import utils.VoiceProgressUtils
import voice.VoicePlayer

class VoiceMessageProgressListener(val voiceView: VoiceMessageView) : VoicePlayer.ProgressListener {
    override fun onProgressUpdate(key: String, status: VoicePlayer.PlayStatus, millis: Int, totalPlayTime: Int) {
        Logger.log("VoiceMessageView >> OnProgressUpdateListener status : $status, millis : $millis")
        if (voiceView.d != key) {
            return
        }
        // A zero total skips both updates; otherwise, with a total of 30000 and millis of 12000
        // while playing, the timeline gets 18000, and 30000 once stopped.
        if (totalPlayTime == 0) {
            return
        }
        val binding = voiceView.a
        // shows the remaining time, or the whole duration once playback has stopped
        VoiceProgressUtils.setTimelineText(binding.timelineText, if (status == VoicePlayer.PlayStatus.STOPPED) totalPlayTime else totalPlayTime - millis)
        VoiceProgressUtils.setProgress(binding.voiceProgressView, millis, totalPlayTime)
    }
}
