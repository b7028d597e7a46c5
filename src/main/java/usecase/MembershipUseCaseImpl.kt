/*
 * Adapts car-info and membership repository results to membership models by re-wrapping each
 * ApiResult state one to one. Idle stays Idle, Loading keeps its value, Error keeps code and
 * message, and only Success has its data converted. A null Success payload stays a null Success
 * rather than becoming an error.
 */
package usecase

import app.carsharing.CarNetworkMapper
import app.profile.Membership
import app.profile.MembershipInfo
import app.profile.MembershipType
import app.domain.repository.MembershipRepository
import app.repository.CarInfoRepository
import state.ApiResult
import app.network.ApiResult.ApiResultError
import app.network.ApiResult.ApiResultIdle
import app.network.ApiResult.ApiResultLoading
import app.network.ApiResult.ApiResultSuccess
import app.workflow.TypeMarker

class MembershipUseCaseImpl(
    private val membershipService: MembershipRepository,
    private val carService: CarInfoRepository,
    private val carInfoMapper: CarNetworkMapper,
    private val membershipMapper: TypeMarker
) : MembershipUseCase {
    /**
     * The when is used as an expression, so it must cover all four ApiResult states; a new state
     * would need a branch here and in the other two methods.
     */
    override suspend fun getCarInfo(customerId: String): ApiResult<MembershipInfo?> {
        // Success data becomes a MembershipInfo built from the nested carInfoObject, using its
        // userAccount as accountId and its registrationNumber as registrationPlate.
        return when (val result = carService.getCarInfo(customerId)) {
            is ApiResultIdle -> ApiResultIdle
            is ApiResultLoading -> ApiResultLoading(result.value)
            is ApiResultError -> ApiResultError(result.code, result.message)
            is ApiResultSuccess -> ApiResultSuccess(result.data?.let {
                MembershipInfo(
                    vin = it.carInfoObject.vin,
                    accountId = it.carInfoObject.userAccount,
                    registrationPlate = it.carInfoObject.registrationNumber
                )
            })
        }
    }

    override suspend fun cancelMembership(
        caseId: String?,
        customerId: String,
        vin: String?,
        categorizationId: String,
        reason: String?,
        originatedFrom: Int,
        otherReason: String?,
        reasonValue: Int?
    ): ApiResult<String?> {
        // customerId is passed as the repository's customerNumber; every other argument keeps its
        // name and value.
        return when (
            val result = membershipService.cancelMembership(
                caseId = caseId,
                customerNumber = customerId,
                vin = vin,
                categorizationId = categorizationId,
                reason = reason,
                originatedFrom = originatedFrom,
                otherReason = otherReason,
                reasonValue = reasonValue
            )
        ) {
            is ApiResultIdle -> ApiResultIdle
            is ApiResultLoading -> ApiResultLoading(result.value)
            is ApiResultError -> ApiResultError(result.code, result.message)
            is ApiResultSuccess -> ApiResultSuccess(result.data?.guid)
        }
    }

    /**
     * Each returned entry becomes a Membership whose type is the first MembershipType constant, in
     * declaration order, whose code equals the entry's membershipCode. For example, an entry whose
     * code matches only the second constant gets that constant.
     */
    override suspend fun getMembership(customerId: String): ApiResult<List<Membership>?> {
        // An unrecognised membershipCode throws IllegalArgumentException from this call rather
        // than producing an ApiResultError, so one bad entry fails the whole list. licensePlate
        // and cancellationPending are always null and false, not read from the response.
        return when (val result = membershipService.getMembership(customerId)) {
            is ApiResultIdle -> ApiResultIdle
            is ApiResultLoading -> ApiResultLoading(result.value)
            is ApiResultError -> ApiResultError(result.code, result.message)
            is ApiResultSuccess -> ApiResultSuccess(result.data?.map { membership ->
                Membership(
                    vin = membership.vin,
                    membershipType = MembershipType.values()
                        .find { it.code == membership.membershipCode }
                        ?: throw IllegalArgumentException("There's no membership type for code ${membership.membershipCode}"),
                    licensePlate = null,
                    cancellationPending = false,
                )
            })
        }
    }
}
