/*
 * Declares suspending calls to read a car's membership records by VIN and to cancel a membership;
 * each call hands back its response inside an ApiResult.
 */
package app.domain.repository

import app.network.ApiResult
import com.jallaza.geely_normelio.reloaded.data.network.models.membership.CancelMembershipResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.membership.MembershipDetailsResponse

/** A car's membership details and their cancellation (MembershipRepositoryImpl). */
interface MembershipRepository {
    suspend fun getMembership(vin: String): ApiResult<List<MembershipDetailsResponse>>

    /**
     * Only customerNumber and categorizationId must be given; every other field may be null, and
     * reasonValue is an optional number that sits beside the free-text reason.
     */
    suspend fun cancelMembership(
        caseId: String?,
        customerNumber: String,
        vin: String?,
        categorizationId: String,
        reason: String?,
        originatedFrom: Int,
        otherReason: String?,
        reasonValue: Int?
    ): ApiResult<CancelMembershipResponse>
}
