/*
 * A no-argument callable that, when invoked, opens the help details screen from the fragment's
 * activity with the right-left enter transition.
 */
package app.help

import navigation.ActivityNavigator
import navigation.TransitionAnimation

class ActivityLaunchAction(val fragment: HelpAndSupportFragment) : () -> Unit {
    override fun invoke() {
        ActivityNavigator.navigateTo(
            activity = fragment.requireActivity(),
            target = HelpAndSupportDetailsFragment::class.java,
            animType = TransitionAnimation.ENTER_RIGHT_LEFT_EXIT_LEFT_RIGHT,
        )
    }
}
