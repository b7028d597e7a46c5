package app.injection.base

import app.common.FragmentActionDispatcher
import app.mypages.coroutines.DataState
import app.navigation.ActivityNavigator
import app.navigation.TransitionAnimation
import com.normelio.prod.normelio_app_android.R

class ViewStateObserver(
    val fragment: VerifyLicenseFragment,
) : (DataState) -> Unit {
    /**
     * Loading, Success, and Failure or Error each drive the UI; any other state is ignored.
     */
    override fun invoke(viewState: DataState) {
        if (viewState is DataState.Loading) {
            val binding = fragment.binding
            val string = fragment.getString(R.string.generic_loading)
            binding.loaderOverlay.showLoading(string)
        } else if (viewState is DataState.Success) {
            // This fragment manager call runs before the launch, and finish = true then closes the
            // current activity.
            fragment.requireActivity().supportFragmentManager.V(1, null)
            val activity = fragment.requireActivity()
            ActivityNavigator.launchActivity(
                activity,
                LicenseVerifiedScreen::class.java,
                transition = TransitionAnimation.ENTER_RIGHT_LEFT_EXIT_LEFT_RIGHT,
                finish = true,
            )
        } else if (viewState is DataState.Failure || viewState is DataState.Error) {
            val loaderOverlay = fragment.binding.loaderOverlay
            val string = fragment.resources.getString(R.string.snackbar_something_went_wrong)
            // Retry is routed through FragmentActionDispatcher as kind 5 on this fragment.
            loaderOverlay.showError(string, action = FragmentActionDispatcher(fragment, 5))
        }
    }
}
