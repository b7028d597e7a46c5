/*
 * Logs a DateOfBirthEdited user-interaction event with a CANCEL status and the fragment's source
 * each time the dialog this listener is registered on is cancelled.
 */
package mypages

import android.content.DialogInterface
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsKeys
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent

class DateOfBirthCancelListener(private val fragment: EditProfileFragment) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        // The dialog argument is never read, and tracking goes through the fragment's view model
        // rather than straight to analytics.
        fragment.viewModel.trackEvent(
            FirebaseUserInteractionEvent(
                name = FirebaseAnalyticsEvent.EditProfileEvent.DateOfBirthEdited,
                parameters = mapOf(
                    FirebaseAnalyticsKeys.STATUS.paramName to FirebaseAnalyticsValues.CANCEL.paramValue,
                    FirebaseAnalyticsKeys.SOURCE.paramName to fragment.source
                )
            )
        )
    }
}
