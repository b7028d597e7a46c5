/*
 * Declares car-sharing setup endpoints: lenders read and update insurance info per vehicle and
 * finish their setup, and borrowers finish theirs. The paths have no leading slash, so they extend
 * the base URL's path. This differs from the host-root paths in several sibling interfaces.
 */
package app.network.service

import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.FinishBorrowerSetupRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.FinishBorrowerSetupResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.FinishLenderSetupRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.FinishLenderSetupResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.GetInsuranceInfoResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.UpdateInsuranceInfoRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.carsharing.UpdateInsuranceInfoResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.POST

import retrofit2.Response

interface CarSharingSetupApi {
    @PUT("lender/insuranceInfo")
    suspend fun updateInsuranceInfo(
        @Body updateInsuranceInfoRequest: UpdateInsuranceInfoRequest
    ): Response<UpdateInsuranceInfoResponse>

    /**
     * The vin fills one path segment, and Retrofit URL-encodes it.
     */
    @GET("lender/insuranceInfo/{vin}")
    suspend fun getInsuranceInfo(
        @Path("vin") vin: String
    ): Response<GetInsuranceInfoResponse>

    /**
     * Finishing setup is a separate call from the insurance update. Nothing here enforces an order
     * between them.
     */
    @POST("borrower/setup/finish")
    suspend fun finishBorrowerSetup(
        @Body finishBorrowerSetupRequest: FinishBorrowerSetupRequest
    ): Response<FinishBorrowerSetupResponse>

    @POST("lender/setup/finish")
    suspend fun finishLenderSetup(
        @Body finishLenderSetupRequest: FinishLenderSetupRequest
    ): Response<FinishLenderSetupResponse>
}
