package fragments

import app.channel.broadcast.ErrorCallback
import com.normelio.prod.normelio_app_android.R
import error.SendbirdException

/**
 * The channel list's answer to a push option change: a failure shows that pushes could not be
 * turned on ([enable]) or off.
 */
class PushToggleHandler(private val screen: PresenterBase, private val enable: Boolean) : ErrorCallback {
    override fun onError(e: SendbirdException?) {
        if (e != null) {
            screen.toastError(if (enable) R.string.sb_text_error_push_notification_on else R.string.sb_text_error_push_notification_off)
        }
    }
}
