package fragments

import androidx.fragment.app.Fragment

/** A chat UI kit screen; close ends the activity that hosts it. */
open class BannedUserListFragment : Fragment() {
    fun close() {
        activity?.finish()
    }
}
