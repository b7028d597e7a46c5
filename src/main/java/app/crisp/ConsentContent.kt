/*
 * Holds a composable lambda that, inside an animated-content scope, renders the consent screen for
 * the consent type carried by a ShowConsent state.
 */
package app.crisp

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.consent.ConsentScreen
import com.normelio.app.crisp.data.account.impl.AccountState

internal object ConsentContent {

    val consentContent:
            @Composable AnimatedContentScope.(AccountState.ShowConsent) -> Unit = {
        ConsentScreen(consentType = it.consentToDisplay)
    }

}
