package core

import app.channel.broadcast.ErrorCallback
import com.normelio.prod.normelio_app_android.R
import error.SendbirdException
import fragments.PresenterBase

/**
 * A chat screen's answer to a request it made; kind 3 is leaving a channel from the channel list,
 * whose failure the screen shows as a short error message.
 */
class ResultDispatcher(private val screen: PresenterBase, private val kind: Int) : ErrorCallback {
    override fun onError(e: SendbirdException?) {
        if (e != null) {
            screen.toastError(R.string.sb_text_error_leave_channel)
        }
    }
}
