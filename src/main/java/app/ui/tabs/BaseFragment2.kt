package app.ui.tabs

import androidx.fragment.app.Fragment

/** A base class for fragments that handle the "back" button. */
open class BaseFragment2 : Fragment() {
    /**
     * This method is triggered when the "back" button is pressed.
     *
     * @return A boolean indicating whether the event was consumed.
     */
    @Suppress("FunctionOnlyReturningConstant")
    open fun onBackPressed(): Boolean {
        // requireActivity throws when the fragment is not added.
        if (isAdded) {
            requireActivity().supportFragmentManager.popBackStack()
        }

        // Always reports the event consumed, whether added or not.
        return true
    }
}
