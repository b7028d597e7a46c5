package mypages

import androidx.fragment.app.Fragment

/**
 * Passed to the SSN and address success overlays as their action.
 */
class PopBackStackAction(private val fragment: Fragment) : () -> Unit {
    override fun invoke() {
        fragment.parentFragmentManager.popBackStack()
    }
}
