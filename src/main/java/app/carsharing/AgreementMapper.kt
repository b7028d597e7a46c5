package app.carsharing

import app.network.ApiResult
import app.profile.AgreementType
import com.jallaza.geely_normelio.reloaded.data.network.models.agreement.TcResponseAgreement
import com.jallaza.geely_normelio.reloaded.domain.model.TCAgreement

/**
 * The agreement mappers' shared dependency: the component provides one (binding 23) to
 * AgreementUseCaseImpl, which hands it to each AgreementResponseMapper it builds, and to
 * AboutUseCaseImpl, which maps the terms list through it.
 */
class AgreementMapper {

    /** Each agreement's number names its type; a number the app does not list is UNKNOWN. */
    fun mapFromEntityRequestState(
        requestState: ApiResult<List<TcResponseAgreement>>
    ): ApiResult<List<TCAgreement>> = requestState.map { list ->
        list.map { agreement ->
            TCAgreement(
                title = agreement.agreementName,
                type = AgreementType.values().find { it.value == agreement.agreementNo } ?: AgreementType.UNKNOWN
            )
        }
    }
}
