/*
 * Declares the suspending calls of an identity check, each handing back its response inside an
 * ApiResult. An applicant is created from personal info. An SDK token and a check are requested
 * with the applicant's token. A check's details are read by applicant id.
 */
package app.domain.repository

import app.network.ApiResult
import app.profile.PersonalInfo
import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenCheckDetailsResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenCreateApplicantResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenCreateCheckResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenGenerateSdkTokenResponse

/**
 * The licence check calls: an applicant, its SDK token, the check and its details.
 * IxsafenRepositoryImpl (binding 30) implements it over IxsafenApi.
 */
interface OnfidoRepository {
    suspend fun createCheck(applicantToken: String, isStaging: Boolean): ApiResult<IxsafenCreateCheckResponse>

    /**
     * Unlike the other three calls, this one takes no isStaging flag; it reads by applicant id
     * rather than by applicant token.
     */
    suspend fun checkDetails(applicantId: String): ApiResult<IxsafenCheckDetailsResponse>

    suspend fun generateSdkToken(applicantToken: String, isStaging: Boolean): ApiResult<IxsafenGenerateSdkTokenResponse>

    suspend fun createApplicant(applicant: PersonalInfo, isStaging: Boolean): ApiResult<IxsafenCreateApplicantResponse>
}
