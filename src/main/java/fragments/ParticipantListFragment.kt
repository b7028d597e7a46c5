package fragments

import android.widget.Toast
import androidx.fragment.app.Fragment
import modules.ParticipantListModule

/** The chat UI kit's list of an open channel's participants. */
open class ParticipantListFragment : Fragment(), PresenterBase {
    val module = ParticipantListModule()

    override fun toastError(messageRes: Int) {
        val context = context ?: return
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}
