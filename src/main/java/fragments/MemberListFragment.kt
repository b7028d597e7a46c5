package fragments

import androidx.fragment.app.Fragment
import modules.MemberListModule

/** A chat UI kit screen; close ends the activity that hosts it. */
open class MemberListFragment : Fragment() {
    val module = MemberListModule()

    fun close() {
        activity?.finish()
    }

    /** True while the screen is added to its activity. */
    fun isActive(): Boolean = isAdded && !isDetached
}
