/*
 * Tick callback that passes the player's current position to its progress update, but only while
 * the status is PLAYING.
 */
package voice

import app.util.VoiceLog

internal class PlayerProgressListener(val player: VoicePlayer) : (VoicePlayer) -> Unit {
    override fun invoke(vp: VoicePlayer) {
        with(player) {
            // Any exception from reading the position or updating progress is swallowed, so a tick
            // never throws.
            try {
                VoiceLog.log("VoicePlayer >> onProgress, current pos : ${currentPosition()}, status : $status")
                if (status == VoicePlayer.Status.PLAYING) {
                    updateProgress(currentPosition())
                }
            } catch (ex: Throwable) {
            }
        }
    }
}
