/*
 * Fetches the user's personal info and writes it back with the email and SMS subscription flags
 * both set to "1" or "0", following enabled. If the fetch does not succeed or its data is null,
 * nothing is sent.
 */
package app.consent

import app.network.ApiResultSuccess
import app.profile.PersonalInfo
import com.normelio.app.crisp.ui.consents.ConsentViewModel

class MarketingConsentsUpdater(
    private val viewModel: ConsentViewModel,
    private val enabled: Boolean
) {
    /**
     * The result of updatePersonalInfo is ignored.
     */
    suspend fun update() {
        val userResponse = viewModel.accountUseCase.getPersonalInfo(null)
        if (userResponse is ApiResultSuccess<*>) {
            (userResponse.data as PersonalInfo?)?.let { user ->
                viewModel.accountUseCase.updatePersonalInfo(
                    user.copy(
                        emailSubscribed = if (enabled) "1" else "0",
                        smsSubscribed = if (enabled) "1" else "0"
                    )
                )
            }
        }
    }
}
