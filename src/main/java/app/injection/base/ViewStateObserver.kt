package app.injection.base

import androidx.fragment.app.FragmentManager
import app.mypages.coroutines.DataState
import app.navigation.ActivityNavigator
import app.navigation.TransitionAnimation
import app.ui.click.ViewClickHandler
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showErrorOverlay
import com.normelio.prod.normelio_app_android.R

class ViewStateObserver(
    val fragment: VerifyLicenseFragment,
) : (DataState<Any?>) -> Unit {
    /**
     * Loading, Success, and Failure or Error each drive the UI; any other state is ignored.
     */
    override fun invoke(viewState: DataState<Any?>) {
        if (viewState is DataState.Loading) {
            val binding = fragment.binding
            val string = fragment.getString(R.string.generic_loading)
            binding.loaderOverlay.showLoading(string)
        } else if (viewState is DataState.Success) {
            // The licence check leaves the back stack before the pending screen is shown, so Back
            // from there leaves with RESULT_OK.
            fragment.requireActivity().supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            val activity = fragment.requireActivity()
            ActivityNavigator.navigateTo(
                activity,
                IxsafenPendingFragment::class.java,
                animType = TransitionAnimation.ENTER_RIGHT_LEFT_EXIT_LEFT_RIGHT,
            )
        } else if (viewState is DataState.Failure || viewState is DataState.Error) {
            val loaderOverlay = fragment.binding.loaderOverlay
            val string = fragment.resources.getString(R.string.snackbar_something_went_wrong)
            // Retry is routed through ViewClickHandler as kind 6 on this fragment: as the verify button,
            // it checks the permissions and starts the verification again.
            loaderOverlay.showErrorOverlay(string, onButtonClick = ViewClickHandler(fragment, 6))
        }
    }
}
