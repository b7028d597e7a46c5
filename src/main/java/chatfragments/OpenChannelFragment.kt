package chatfragments

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import chatmodel.ChannelConfig

/**
 * The chat UI kit's open channel screen, as far as the app's click listeners reach it: the view
 * model and the module it is built from, the settings of its inputs, and its error toast.
 */
open class OpenChannelFragment : Fragment() {
    var viewModel: Any? = null
    var module: Any? = null
    val channelConfig = ChannelConfig()

    fun toastError(@StringRes message: Int) {
        val context = context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
