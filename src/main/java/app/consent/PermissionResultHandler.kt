/*
 * Receives the notification permission result as a Boolean function and logs whether it was
 * granted. It then reports the consent result to the view model, whatever the outcome.
 */
package app.consent

import android.content.Context
import com.normelio.app.crisp.data.ConsentType
import com.normelio.app.crisp.ui.consents.ConsentViewModel
import logging.Logger2

class PermissionResultHandler(
    val viewModel: ConsentViewModel,
    val context: Context,
    val consentType: ConsentType
) : (Boolean) -> Unit {
    override fun invoke(isGranted: Boolean) {
        Logger2.log("Push Notification permission isGranted: $isGranted")
        viewModel.onConsentResult(context, consentType)
    }
}
