package com.jallaza.geely_normelio.reloaded.presentation.view.commprefs

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.normelio.prod.normelio_app_android.R
import app.ui.list.BackHeader

/**
 * The back arrow calls onBackPressed on the fragment passed in, and the title comes from string
 * resources.
 */
class CommunicationPreferencesTitleContent(val target: CommunicationPreferencesFragment) {
    @Composable
    operator fun invoke() {
        BackHeader(
            name = stringResource(id = R.string.communication_preferences_screen_title),
            onClick = { target.onBackPressed() }
        )
    }
}
