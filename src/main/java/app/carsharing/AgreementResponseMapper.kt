/*
 * Converts an AgreementResponse into an AgreementInfo by copying three fields of its result:
 * context becomes title, code becomes url and channel stays channel.
 */
package app.carsharing

import app.profile.AgreementInfo
import com.jallaza.geely_normelio.reloaded.data.network.models.agreement.AgreementResponse

class AgreementResponseMapper(
    private val owner: AgreementMapper
) : (AgreementResponse) -> AgreementInfo {
    override fun invoke(response: AgreementResponse): AgreementInfo {
        return AgreementInfo(
            title = response.result.context,
            url = response.result.code,
            channel = response.result.channel,
        )
    }
}
