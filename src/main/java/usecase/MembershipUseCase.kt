package usecase

import app.profile.Membership
import app.profile.MembershipInfo
import state.ApiResult

interface MembershipUseCase {
    suspend fun getCarInfo(customerId: String): ApiResult<MembershipInfo?>
    /**
     * subReasonId is optional; a successful result carries the response guid, which may be null.
     */
    suspend fun cancelMembership(
        customerId: String,
        vin: String,
        membershipCode: String,
        customerNumber: String,
        email: String,
        cancelReasonId: Int,
        cancelReason: String,
        subReasonId: Int?
    ): ApiResult<String?>
    /**
     * A successful result may still hold a null list.
     */
    suspend fun getMembership(customerId: String): ApiResult<List<Membership>?>
}
