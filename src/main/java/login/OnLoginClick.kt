/*
 * Builds the click handler for login. When run, it records a login event marked as started, then
 * requests a token from the activity using the login policy name.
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
 * Tracks the start of a login and requests a token with the login policy.
 */
fun OnLoginClick(viewModel: LoginViewModel, activity: Activity): () -> Unit {
    return {
        viewModel.analytics.trackEvent(
            FirebaseUserInteractionEvent(
                FirebaseAnalyticsEvent.ConnectEvent.Login, mapOf(
                    FirebaseAnalyticsKeys.STATUS.paramName to FirebaseAnalyticsValues.START.paramValue
                )
            )
        )
        // Runs after tracking, so every attempt is logged before the auth flow begins.
        viewModel.authClient.acquireToken(activity, Policies.LOGIN.policyName)
    }
}
