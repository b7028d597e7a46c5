package fragments

import android.widget.Toast
import androidx.fragment.app.Fragment
import app.channel.broadcast.ErrorCallback
import com.normelio.prod.normelio_app_android.R
import error.SendbirdException

/**
 * The channel list's answer to a push option change: a failure shows that pushes could not be
 * turned on ([enable]) or off.
 */
class PushToggleHandler(private val screen: Fragment, private val enable: Boolean) : ErrorCallback {
    override fun onError(e: SendbirdException?) {
        val context = screen.context ?: return
        if (e != null) {
            val message = if (enable) R.string.sb_text_error_push_notification_on else R.string.sb_text_error_push_notification_off
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
        }
    }
}
