package usecase

import app.profile.Membership
import app.profile.MembershipInfo
import state.ApiResult

interface MembershipUseCase {
    suspend fun getCarInfo(customerId: String): ApiResult<MembershipInfo?>
    /**
     * The arguments are the cancellation request's fields in its order; a successful result
     * carries the response guid, which may be null.
     */
    suspend fun cancelMembership(
        caseId: String?,
        customerId: String,
        vin: String?,
        categorizationId: String,
        reason: String?,
        originatedFrom: Int,
        otherReason: String?,
        reasonValue: Int?
    ): ApiResult<String?>
    /**
     * A successful result may still hold a null list.
     */
    suspend fun getMembership(customerId: String): ApiResult<List<Membership>?>
}
