/*
 * Sends a fixed MarketingPreferences built from "0" and "1" through updateContactInfo, without
 * checking the result.
 */
package app.consent

import app.profile.MarketingPreferences
import com.normelio.app.crisp.ui.consents.ConsentViewModel

class TertiaryButtonClickHandler(private val viewModel: ConsentViewModel) {
    suspend fun handle() {
        viewModel.accountUseCase.updateContactInfo(
            MarketingPreferences("0", "1")
        )
    }
}
