/*
 * Declares four relative endpoints: create an applicant, generate an SDK token, create a check and
 * fetch a check's details by id. Each is an independent suspend call that returns the raw Response
 * with its own request and response types. Any order between the calls must be kept by callers,
 * because the interface does not enforce one.
 */
package app.network.service

import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenCheckDetailsResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenCreateApplicantRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenCreateApplicantResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenCreateCheckRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenCreateCheckResponse
import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenGenerateSdkTokenRequest
import com.jallaza.geely_normelio.reloaded.data.network.models.ixsafen.IxsafenGenerateSdkTokenResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

import retrofit2.Response

interface IxsafenApi {
    @POST("applicant")
    suspend fun createApplicant(
        @Body createApplicantRequest: IxsafenCreateApplicantRequest
    ): Response<IxsafenCreateApplicantResponse>

    @POST("sdkToken")
    suspend fun generateSdkToken(
        @Body generateSdkTokenRequest: IxsafenGenerateSdkTokenRequest
    ): Response<IxsafenGenerateSdkTokenResponse>

    @POST("check")
    suspend fun createCheck(
        @Body createCheckRequest: IxsafenCreateCheckRequest
    ): Response<IxsafenCreateCheckResponse>

    /**
     * This is the only GET here; the check id goes into the path instead of a request body.
     */
    @GET("check-details/{checkId}")
    suspend fun getCheckDetails(
        @Path("checkId") checkId: String
    ): Response<IxsafenCheckDetailsResponse>
}
