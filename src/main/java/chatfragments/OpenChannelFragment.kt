package chatfragments

import android.widget.Toast
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * The chat UI kit's open channel screen, as far as the app's click listeners reach it: the view
 * model and the module it is built from, and its error toast.
 */
open class OpenChannelFragment : Fragment() {
    var viewModel: Any? = null
    var module: Any? = null

    fun toastError(@StringRes message: Int) {
        val context = context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}
