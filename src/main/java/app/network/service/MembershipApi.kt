/*
 * Reads membership details as a list and cancels a membership. Both use host-root paths.
 */
package app.network.service

import com.jallaza.geely_normelio.reloaded.data.network.models.membership.CancelMembershipRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.membership.CancelMembershipResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.membership.MembershipDetailsResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

import retrofit2.Response

interface MembershipApi {
    /**
     * A null vin drops the query parameter, so the request carries no vin filter at all.
     */
    @GET("/api/get-membership-details")
    suspend fun getMembershipDetails(
        @Query("vin") vin: String?
    ): Response<List<MembershipDetailsResponse>>

    @POST("/api/cancel-membership")
    suspend fun cancelMembership(@Body cancelMembershipRequest: CancelMembershipRequest): Response<CancelMembershipResponse>
}
