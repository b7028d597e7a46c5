/*
 * Bottom sheet with the load-error title and subtitle. Its retry starts fetchMarketingPreferences
 * with the view model, then closes the sheet.
 */
package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import app.clicks.ErrorBottomSheetFragment
import com.normelio.prod.normelio_app_android.R
import kotlinx.coroutines.launch

class CommunicationPrefsLoadErrorSheet : ErrorBottomSheetFragment() {
    /**
     * activityViewModels returns the instance held by the host activity, not one owned by this
     * sheet.
     */
    private val viewModel: CommunicationPreferencesViewModel by activityViewModels()

    override val titleRes: Int get() = R.string.communication_prefs_load_error_sheet_title
    override val messageRes: Int get() = R.string.communication_prefs_load_error_sheet_subtitle

    override fun onRetryClick() {
        // The fetch runs in viewModelScope, so it keeps going after dismiss destroys the sheet.
        viewModel.viewModelScope.launch {
            fetchMarketingPreferences(viewModel)
        }
        dismiss()
    }
}
