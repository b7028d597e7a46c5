package screens

import androidx.fragment.app.Fragment

/** The chat UI kit's list of a channel's operators; its add button opens the register screen. */
open class OperatorListFragment : Fragment() {
    /** True while the screen is attached and not on its way out. */
    fun isAlive(): Boolean = isAdded && !isRemoving && !isDetached

    /** Ends the activity that hosts the screen. */
    fun close() {
        activity?.finish()
    }
}
