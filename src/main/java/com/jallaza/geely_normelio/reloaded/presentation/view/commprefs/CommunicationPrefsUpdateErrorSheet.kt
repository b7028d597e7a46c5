/*
 * Bottom sheet with the update-error strings whose retry repeats one marketing preference change.
 * It reads the preference from the arguments under extra:marketing_preference and the new value
 * under extra:is_enabled. It then calls updateMarketingPreference with them on the view model's io
 * dispatcher.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import android.os.Build
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.clicks.ErrorBottomSheetFragment
import com.normelio.prod.normelio_app_android.R
import kotlinx.coroutines.launch

class CommunicationPrefsUpdateErrorSheet : ErrorBottomSheetFragment() {
    private val viewModel: CommunicationPreferencesViewModel by activityViewModels()

    override val titleRes: Int get() = R.string.communication_prefs_update_error_sheet_title
    override val messageRes: Int get() = R.string.communication_prefs_update_error_sheet_subtitle

    override fun onRetryClick() {
        val changedPreference = arguments?.let {
            // API 33 adds the typed getSerializable overload. Older releases use the untyped call
            // with a safe cast, which yields null when the stored value has another type.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getSerializable(
                    "extra:marketing_preference",
                    CommunicationPreferencesViewModel.MarketingPreference::class.java
                )
            } else {
                it.getSerializable("extra:marketing_preference") as? CommunicationPreferencesViewModel.MarketingPreference
            }
        }
        // Bundle.getBoolean returns false for a missing key, so this is null only when arguments
        // is null.
        val preferenceValue = arguments?.getBoolean("extra:is_enabled")

        if (changedPreference != null && preferenceValue != null) {
            viewModel.viewModelScope.launch(viewModel.dispatchers.io) {
                viewModel.updateMarketingPreference(
                    marketingPreference = changedPreference,
                    isEnabled = preferenceValue
                )
            }
        }

        // The sheet closes whether or not a retry was launched.
        dismiss()
    }

}
