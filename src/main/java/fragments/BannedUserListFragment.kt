package fragments

import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel

/** A chat UI kit screen; close ends the activity that hosts it. */
open class BannedUserListFragment : Fragment(), PresenterBase {
    /** The view model of the channel whose banned users are listed, once the screen has it. */
    var viewModel: ViewModel? = null

    fun close() {
        activity?.finish()
    }

    override fun toastError(messageRes: Int) {
        val context = context ?: return
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}
