/*
 * Wraps the view model's onConsentResult call for one consent type and context as a no-argument
 * function, so it can be passed directly as a click handler.
 */
package app.consent

import android.content.Context
import com.normelio.app.crisp.data.ConsentType
import com.normelio.app.crisp.ui.consents.ConsentViewModel

class ConsentPermissionSectionLambda(
    val viewModel: ConsentViewModel,
    val context: Context,
    val consentType: ConsentType
) : () -> Unit {
    override fun invoke() {
        viewModel.onConsentResult(context, consentType)
    }
}
