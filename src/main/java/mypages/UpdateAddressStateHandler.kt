/*
 * Observer that turns each address-update DataState into loader overlay feedback and an analytics
 * event. Loading shows the loading overlay. Success shows a generic success message that carries
 * PopBackStackAction and logs a SUCCESS event. Failure or Error hides the overlay, shows an error
 * overlay and logs an ERROR event. Null and any other state do nothing.
 */
package mypages

import agreement.ui.ClickDispatcher
import app.mypages.coroutines.DataState
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showErrorOverlay
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showLoadingOverlay
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showSuccessOverlay
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsKeys
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent

class UpdateAddressStateHandler(private val fragment: EditAddressFragment) : (DataState<*>?) -> Unit {

    override operator fun invoke(state: DataState<*>?) {
        // This when has no subject and no else branch, so a null state matches no branch and is
        // ignored.
        when {
            state is DataState.Loading -> {
                fragment.binding.loaderOverlay.showLoadingOverlay()
            }
            state is DataState.Success<*> -> {
                // PopBackStackAction is passed to the overlay instead of being run here, so this
                // handler does not pop the back stack directly.
                fragment.binding.loaderOverlay.showSuccessOverlay(
                    fragment.getString(R.string.generic_success),
                    PopBackStackAction(fragment))

                // Both outcome events use UpdateAddressClicked and differ only in STATUS; SOURCE
                // is the shared view model's screen name.
                fragment.sharedViewModel.trackEvent(FirebaseUserInteractionEvent(
                    FirebaseAnalyticsEvent.EditAddressDetailsEvent.UpdateAddressClicked,
                    mapOf(
                        FirebaseAnalyticsKeys.STATUS.paramName to FirebaseAnalyticsValues.SUCCESS.paramValue,
                        FirebaseAnalyticsKeys.SOURCE.paramName to fragment.sharedViewModel.screenName
                    )
                ))
            }
            state is DataState.Failure || state is DataState.Error -> {
                fragment.binding.loaderOverlay.hide()
                // The loading overlay is hidden first. The error overlay then gets an empty second
                // text, and its button click goes to a ClickDispatcher built with the fragment and
                // 2.
                fragment.binding.loaderOverlay.showErrorOverlay(
                    fragment.resources.getString(R.string.snackbar_something_went_wrong),
                    "",
                    onButtonClick = ClickDispatcher(fragment, 2))

                fragment.sharedViewModel.trackEvent(FirebaseUserInteractionEvent(
                    FirebaseAnalyticsEvent.EditAddressDetailsEvent.UpdateAddressClicked,
                    mapOf(
                        FirebaseAnalyticsKeys.STATUS.paramName to FirebaseAnalyticsValues.ERROR.paramValue,
                        FirebaseAnalyticsKeys.SOURCE.paramName to fragment.sharedViewModel.screenName
                    )
                ))
            }
        }
    }
}
