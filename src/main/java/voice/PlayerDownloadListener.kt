/*
 * Continues a playback request once its audio file has downloaded, carrying the start position and
 * callbacks from the request to the player.
 */
package voice

import android.content.Context
import app.util.VoiceLog
import error.SendbirdException
import java.io.File

internal class PlayerDownloadListener(
    val player: VoicePlayer,
    val context: Context,
    val startPosition: Int,
    val startCallback: VoicePlayer.StartCallback,
    val errorCallback: VoicePlayer.ErrorCallback
) : ChannelHolder {
    override fun onFileDownloaded(file: File?, error: SendbirdException?) {
        VoiceLog.log(">> VoicePlayer::onVoiceFileDownloaded, status=${player.status}")

        // Playback goes ahead only on success while the player is still PREPARING; an error, a
        // missing file or any other status resets the player instead.
        if (error == null && player.status == VoicePlayer.Status.PREPARING && file != null) {
            player.playDownloaded(context, file, startPosition, startCallback, errorCallback)
        } else {
            player.reset()
        }
    }
}
