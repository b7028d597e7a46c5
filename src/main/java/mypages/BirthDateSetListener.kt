package mypages

import android.app.DatePickerDialog
import android.widget.DatePicker
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsKeys
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent
import java.time.LocalDate
import kotlin.Pair

class BirthDateSetListener(
    val host: EditProfileFragment,
) : DatePickerDialog.OnDateSetListener {

    /**
     * Callback invoked when a date has been selected in the DatePickerDialog.
     * It sends a Firebase Analytics event indicating the date was confirmed,
     * and updates the user's date of birth with the selected one.
     *
     * @param picker The DatePicker view.
     * @param year The selected year.
     * @param month The selected month (0-indexed, so add 1 for proper month value).
     * @param dayOfMonth The selected day of the month.
     */
    override fun onDateSet(picker: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        EditProfileFragment.imagePermission
        // The event is tracked before the profile check, so it is sent even when no profile is
        // loaded.
        host.viewModel.trackEvent(
            FirebaseUserInteractionEvent(
                name = FirebaseAnalyticsEvent.EditProfileEvent.DateOfBirthEdited,
                parameters = mapOf(
                    Pair(
                        FirebaseAnalyticsKeys.STATUS.paramName,
                        FirebaseAnalyticsValues.CONFIRM.paramValue,
                    ),
                    Pair(
                        FirebaseAnalyticsKeys.SOURCE.paramName,
                        host.source,
                    ),
                ),
            ),
        )

        // Update the user's date of birth using the selected date, if a profile is loaded
        val sharedViewModel = host.viewModel
        // With no loaded profile, the chosen date is dropped.
        sharedViewModel.currentProfile?.let { profile ->
            sharedViewModel.updatePersonalInfo(
                profile.copy(
                    dateOfBirth = LocalDate.of(year, month + 1, dayOfMonth),
                ),
            )
        }
    }
}
