/*
 * Observer for the personal-details update DataState that drives the loader overlay and analytics.
 * Loading shows the loading overlay. Success logs UpdatePersonalDetailsClicked with a success
 * status and the shared view model's screen name as source, then shows a success message. Failure
 * and Error log the same event with an error status and swap in an error overlay. Any other
 * DataState falls through the when and does nothing.
 */
package mypages

import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.analytics.data.FirebaseAnalyticsKeys
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import app.mypages.coroutines.DataState
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showErrorOverlay
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showLoadingOverlay
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showSuccessOverlay

class PersonalDetailsStateObserver(val fragment: PersonalDetailsFragment) : (DataState<*>) -> Unit {

    override fun invoke(state: DataState<*>) {
        when (state) {
            is DataState.Loading -> {
                fragment.requireBinding().loaderOverlay.showLoadingOverlay()
            }
            is DataState.Success -> {
                // The success and error branches send the same event and differ only in the STATUS
                // value.
                fragment.sharedViewModel.trackEvent(
                    FirebaseUserInteractionEvent(
                        FirebaseAnalyticsEvent.EditPersonalDetailsEvent.UpdatePersonalDetailsClicked,
                        mapOf(
                            FirebaseAnalyticsKeys.STATUS.paramName to FirebaseAnalyticsValues.SUCCESS.paramValue,
                            FirebaseAnalyticsKeys.SOURCE.paramName to fragment.sharedViewModel.screenName
                        )
                    )
                )
                // Navigation back waits until the success overlay has been hidden, not until the
                // state arrives.
                fragment.requireBinding().loaderOverlay.showSuccessOverlay(
                    fragment.getString(R.string.generic_success),
                    onOverlayHiddenAction = { fragment.onBackPressed() }
                )
            }
            is DataState.Failure, is DataState.Error -> {
                fragment.sharedViewModel.trackEvent(
                    FirebaseUserInteractionEvent(
                        FirebaseAnalyticsEvent.EditPersonalDetailsEvent.UpdatePersonalDetailsClicked,
                        mapOf(
                            FirebaseAnalyticsKeys.STATUS.paramName to FirebaseAnalyticsValues.ERROR.paramValue,
                            FirebaseAnalyticsKeys.SOURCE.paramName to fragment.sharedViewModel.screenName
                        )
                    )
                )
                // The loading overlay is hidden before the error overlay is shown on the same
                // view.
                fragment.requireBinding().loaderOverlay.hide()
                fragment.requireBinding().loaderOverlay.showErrorOverlay(
                    fragment.resources.getString(R.string.snackbar_something_went_wrong),
                    "",
                    onButtonClick = ViewClickRouter(fragment, 1)
                )
            }
        }
    }
}
