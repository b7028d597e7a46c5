/*
 * Reacts to the SSN edit request's DataState by driving the loader overlay on the edit screen and
 * logging the outcome to analytics. Loading shows the loading overlay, success shows a success
 * overlay whose action pops the back stack, and Error or Failure switch to an error overlay. Both
 * outcomes are reported under the same SsnEditClicked event, told apart by the status parameter
 * and tagged with the shared view model's screen name.
 */
package mypages

import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showErrorOverlay
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showLoadingOverlay
import com.jallaza.geely_normelio.reloaded.presentation.uikit.LoaderOverlayView.Companion.showSuccessOverlay

import android.widget.Button
import app.listeners.MultiActionClickListener
import app.mypages.coroutines.DataState
import com.normelio.prod.normelio_app_android.R
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsKeys
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent

class SsnEditStateHandler(private val fragment: EditSsnFragment, private val button: Button) :
    (DataState<*>?) -> Unit {
    override fun invoke(state: DataState<*>?) {
        // A null state returns early, leaving the overlay as it is.
        when (state ?: return) {
            is DataState.Loading -> fragment.binding.loaderOverlay.showLoadingOverlay()
            is DataState.Success<*> -> {
                // The success overlay's action pops the top entry off the fragment's parent back
                // stack, leaving the edit screen.
                fragment.binding.loaderOverlay.showSuccessOverlay(
                    fragment.getString(R.string.generic_success),
                    PopBackStackAction(fragment)
                )
                fragment.sharedViewModel.trackEvent(
                    FirebaseUserInteractionEvent(
                        name = FirebaseAnalyticsEvent.EditProfileEvent.SsnEditClicked,
                        parameters = mapOf(
                            Pair(
                                FirebaseAnalyticsKeys.STATUS.paramName,
                                FirebaseAnalyticsValues.SUCCESS.paramValue
                            ),
                            Pair(
                                FirebaseAnalyticsKeys.SOURCE.paramName,
                                fragment.sharedViewModel.screenName
                            )
                        )
                    )
                )
            }

            is DataState.Error, is DataState.Failure -> {
                // The current overlay is hidden before the error overlay is shown on the same
                // view.
                fragment.binding.loaderOverlay.hide()
                // The message is read through the button's resources, the second text is left
                // empty and the click goes to a MultiActionClickListener built with the fragment
                // and 2.
                fragment.binding.loaderOverlay.showErrorOverlay(
                    button.resources.getString(R.string.snackbar_something_went_wrong),
                    "",
                    onButtonClick = MultiActionClickListener(fragment, 2)
                )
                fragment.sharedViewModel.trackEvent(
                    FirebaseUserInteractionEvent(
                        name = FirebaseAnalyticsEvent.EditProfileEvent.SsnEditClicked,
                        parameters = mapOf(
                            Pair(
                                FirebaseAnalyticsKeys.STATUS.paramName,
                                FirebaseAnalyticsValues.ERROR.paramValue
                            ),
                            Pair(
                                FirebaseAnalyticsKeys.SOURCE.paramName,
                                fragment.sharedViewModel.screenName
                            )
                        )
                    )
                )
            }
        }
    }
}
