/*
 * Connects the vehicle remote-source contract to agreement storage. Saving a list of agreements
 * needs the signed-in profile's email. Fetching one agreement converts the repository response
 * into AgreementInfo through the injected mapper.
 */
package usecase

import app.carsharing.AgreementResponseMapper
import app.carsharing.AgreementMapper
import app.profile.AgreementInfo
import app.repository.AccountRepository
import app.repository.AgreementRepository
import state.ApiResult
import app.network.ApiResult.ApiResultError

/**
 * Use case over AgreementRepository; it implements VehicleRemoteSource, so callers reach it through
 * that interface.
 */
class AgreementUseCaseImpl(
    private val agreementService: AgreementRepository,
    private val profileRepository: AccountRepository,
    private val agreementResultMapper: AgreementMapper,
) : VehicleRemoteSource {
    /**
     * The suppression covers the cast below. Generics are erased, so list elements are not checked
     * here, and a non-AgreementInfo element fails only where it is read.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun requestVehiclesWithList(startDate: String, endDate: String, regNumList: ArrayList<*>): ApiResult<*> {
        // A missing profile and a missing email both take the error branch, so no save request is
        // made.
        val email = profileRepository.getPersonalInfo()?.emailAddress
        return if (email != null) {
            agreementService.saveAgreements(startDate, endDate, email, regNumList as ArrayList<AgreementInfo>)
        } else {
            ApiResultError(999, "Missing Email")
        }
    }

    override suspend fun requestVehicleDetails(bookingId: String, sharingStartDate: String, sharingEndDate: String): ApiResult<AgreementInfo> {
        return agreementService.getAgreement(bookingId, sharingStartDate, sharingEndDate)
            .map(AgreementResponseMapper(agreementResultMapper))
    }

}
