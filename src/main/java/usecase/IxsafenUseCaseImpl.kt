/*
 * Implements the identity-check steps by forwarding each call to OnfidoRepository and mapping its
 * ApiResult with a dedicated mapper. The three calls keyed by applicant data first read the
 * IXSAFEN_SANDBOX_ENVIRONMENT flag from AppPreferences and pass it along, so the flag is read
 * again on every call.
 */
package usecase

import app.carsharing.IxsafenApplicantIdMapper
import app.carsharing.IxsafenCheckDetailsMapper
import app.carsharing.IxsafenCheckIdMapper
import app.carsharing.IxsafenMapper
import app.carsharing.IxsafenTokenMapper
import app.profile.IxsafenCheckDetails
import app.profile.PersonalInfo
import app.network.ApiResult
import app.domain.repository.OnfidoRepository
import app.repository.AppPreferences

class IxsafenUseCaseImpl(private val api: OnfidoRepository, private val sessionStore: AppPreferences, private val state: IxsafenMapper) :
    IxsafenUseCase {

    override suspend fun checkDetails(checkId: String): ApiResult<IxsafenCheckDetails> {
        // Only this mapper is built per call, around the injected IxsafenMapper. The other three
        // mappers are used as single objects, and this call takes no sandbox flag.
        return api.checkDetails(checkId).map(IxsafenCheckDetailsMapper(state))
    }

    override suspend fun createApplicant(fields: PersonalInfo): ApiResult<String> {
        val sandbox = sessionStore.getBoolean("IXSAFEN_SANDBOX_ENVIRONMENT")
        return api.createApplicant(fields, sandbox).map(IxsafenApplicantIdMapper)
    }

    override suspend fun generateSdkToken(applicantId: String): ApiResult<String> {
        val sandbox = sessionStore.getBoolean("IXSAFEN_SANDBOX_ENVIRONMENT")
        return api.generateSdkToken(applicantId, sandbox).map(IxsafenTokenMapper)
    }

    override suspend fun createCheck(applicantId: String): ApiResult<String> {
        val sandbox = sessionStore.getBoolean("IXSAFEN_SANDBOX_ENVIRONMENT")
        return api.createCheck(applicantId, sandbox).map(IxsafenCheckIdMapper)
    }

}
