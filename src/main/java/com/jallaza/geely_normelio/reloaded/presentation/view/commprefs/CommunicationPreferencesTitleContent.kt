package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.normelio.prod.normelio_app_android.R
import components.BackHeader

/**
 * The back arrow calls navigateBack on the fragment passed in, and the title comes from string
 * resources.
 */
class CommunicationPreferencesTitleContent(val target: CommunicationPreferencesFragment) {
    @Composable
    operator fun invoke() {
        BackHeader(
            title = stringResource(id = R.string.communication_preferences_screen_title),
            onBackClick = target::navigateBack
        )
    }
}
