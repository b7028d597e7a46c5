package chatfragments

import androidx.fragment.app.Fragment

/** A chat UI kit screen; its header's back button ends the activity that hosts it. */
open class ChannelMembersFragment : Fragment() {
    fun handleBackClick() {
        activity?.finish()
    }
}
