package app.repository.datasource

import app.domain.repository.MembershipRepository
import app.logging.AppLogger
import app.network.service.MembershipApi
import com.jallaza.geely_normelio.reloaded.data.network.models.membership.CancelMembershipRequest

class MembershipRepositoryImpl(private val service: MembershipApi) : BaseRepositoryImpl(), MembershipRepository {

    /**
     * The call is wrapped in apiCall from the base class, so failures come back as results.
     */
    override suspend fun getMembership(vin: String) = run {
        AppLogger.log("getMembership for vin=$vin")
        apiCall {
            service.getMembershipDetails(vin)
        }
    }

    /**
     * caseId, vin, reason, otherReason and reasonValue may be null and go into the request
     * unchanged; customerNumber goes as the request's customerId.
     */
    override suspend fun cancelMembership(caseId: String?, customerNumber: String, vin: String?, categorizationId: String, reason: String?,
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
        apiCall {
            service.cancelMembership(request)
        }
    }
}
