package chatfragments

import android.app.Activity
import android.content.Intent
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.channel2.OpenChannel
import java.io.File

/**
 * The chat UI kit's screen that creates an open channel, as far as its create button reaches it:
 * the module with the name input, the view model, the cover picture picked for the channel, and
 * the end of the request ([onChannelCreated]).
 */
open class ChannelSettingsFragment : Fragment() {
    var viewModel: Any? = null
    var module: Any? = null
    var coverImageFile: File? = null

    /**
     * A created channel ends the screen with RESULT_OK and the channel's url (KEY_CHANNEL_URL); a
     * failure shows its message and leaves the screen open.
     */
    fun onChannelCreated(channel: OpenChannel?, message: String?) {
        val activity = activity ?: return
        if (channel == null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
            return
        }
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("KEY_CHANNEL_URL", channel.url))
        activity.finish()
    }
}
