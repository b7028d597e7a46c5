/*
 * Builds the click handler for account creation. When run, it logs a user interaction event with
 * the start status, then asks the auth client for a token from the given activity under the
 * create-account policy.
 */
package login

import android.app.Activity
import com.normelio.app.crisp.data.account.msal.Policies
import com.normelio.app.crisp.ui.login.LoginViewModel
import eu.normelio.module.analytics.data.FirebaseAnalyticsEvent
import eu.normelio.module.analytics.data.FirebaseAnalyticsKeys
import eu.normelio.module.analytics.data.FirebaseAnalyticsValues
import eu.normelio.module.analytics.events.FirebaseUserInteractionEvent

/**
 * Tracks the start of account creation and requests a token with the create account policy.
 */
fun OnCreateAccountClick(viewModel: LoginViewModel, activity: Activity): () -> Unit {
    return {
        viewModel.analytics.trackEvent(
            FirebaseUserInteractionEvent(
                FirebaseAnalyticsEvent.ConnectEvent.CreateAccount, mapOf(
                    FirebaseAnalyticsKeys.STATUS.paramName to FirebaseAnalyticsValues.START.paramValue
                )
            )
        )
        // Runs after the event is logged, so the start is recorded even if token acquisition
        // throws.
        viewModel.authClient.acquireToken(activity, Policies.CREATE_ACCOUNT.policyName)
    }
}
