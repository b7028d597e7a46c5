package core

import android.widget.Toast
import androidx.fragment.app.Fragment
import app.channel.broadcast.ErrorCallback
import com.normelio.prod.normelio_app_android.R
import error.SendbirdException

/**
 * A chat screen's answer to a request it made; kind 3 is leaving a channel from the channel list,
 * whose failure the screen shows as a short error message.
 */
class ResultDispatcher(private val screen: Fragment, private val kind: Int) : ErrorCallback {
    override fun onError(e: SendbirdException?) {
        val context = screen.context ?: return
        if (e != null) {
            Toast.makeText(context, R.string.sb_text_error_leave_channel, Toast.LENGTH_SHORT).show()
        }
    }
}
