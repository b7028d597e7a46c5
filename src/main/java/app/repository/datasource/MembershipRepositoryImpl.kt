package app.repository.datasource

import app.domain.repository.MembershipRepository
import app.logging.AppLogger
import app.network.service.MembershipApi
import com.jallaza.geely_normelio.reloaded.data.network.models.membership.CancelMembershipRequest

class MembershipRepositoryImpl(private val service: MembershipApi) : BaseRepositoryImpl(), MembershipRepository {

    /**
     * Unlike the other members, the call is wrapped in safeApiCall from the base class, so
     * failures are handled the way that wrapper defines.
     */
    override suspend fun getMembership(vin: String) = run {
        AppLogger.log("getMembership for vin=$vin")
        safeApiCall {
            service.getMembershipDetails(vin)
        }
    }

    /**
     * otherReason and reasonValue may be null and go into the request unchanged.
     */
    override suspend fun cancelMembership(caseId: String, customerNumber: String, vin: String, categorizationId: String, reason: String,
                                          originatedFrom: Int, otherReason: String?, reasonValue: Int?) = run {
        // Every argument is logged before the request is built.
        AppLogger.log("Cancel membership for caseID=$caseId customerNumber=$customerNumber vin=$vin categorizationId=$categorizationId otherReason=$otherReason reasonValue=$reasonValue originatedFrom=$originatedFrom")

        // The request is built before the API call is wrapped
        val request = CancelMembershipRequest(
            caseId,
            customerNumber,
            vin,
            categorizationId,
            reason,
            originatedFrom,
            otherReason,
            reasonValue
        )
        safeApiCall {
            service.cancelMembership(request)
        }
    }
}
