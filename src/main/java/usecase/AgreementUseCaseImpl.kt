package usecase

import app.carsharing.AgreementResponseMapper
import app.carsharing.AgreementMapper
import app.profile.AgreementInfo
import repository.AgreementService
import repository.ProfileRepository
import state.ApiResult
import app.network.ApiResult.ApiResultError

/**
 * Use case over AgreementService; it implements VehicleRemoteSource, so callers reach it through
 * that interface.
 */
class AgreementUseCaseImpl(
    private val agreementService: AgreementService,
    private val profileRepository: ProfileRepository,
    private val agreementResultMapper: AgreementMapper,
) : VehicleRemoteSource {
    override suspend fun requestVehiclesWithList(startDate: String, endDate: String, regNumList: ArrayList<String>): ApiResult<*> {
        // Without a stored personal info or email no request is sent; an ApiResultError with code
        // 999 is returned instead.
        val email = profileRepository.getPersonalInfo()?.emailAddress
        return if (email != null) {
            agreementService.requestVehiclesWithList(startDate, endDate, email, regNumList)
        } else {
            ApiResultError(999, "Missing Email")
        }
    }

    override suspend fun getAgreement(bookingId: String, sharingStartDate: String, sharingEndDate: String): ApiResult<AgreementInfo> {
        return agreementService.requestVehicleDetails(bookingId, sharingStartDate, sharingEndDate)
            .map(AgreementResponseMapper(agreementResultMapper))
    }

}
