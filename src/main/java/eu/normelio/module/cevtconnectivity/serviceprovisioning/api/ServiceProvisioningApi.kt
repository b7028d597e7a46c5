package eu.normelio.module.cevtconnectivity.serviceprovisioning.api

import cz.Body
import cz.GET
import cz.Header
import cz.Path
import cz.POST
import cz.Query

import eu.normelio.module.cevtconnectivity.serviceprovisioning.requests.GetSubscriptionRequest
import eu.normelio.module.cevtconnectivity.serviceprovisioning.response.SectResponse
import eu.normelio.module.cevtconnectivity.serviceprovisioning.response.SubscriptionResponse
import eu.normelio.module.cevtconnectivity.serviceprovisioning.response.TopsResponse

import retrofit2.Response

interface ServiceProvisioningApi {

    @GET("/servicemanagement/sect/{$path_vin}")
    suspend fun getSectByVinAndUser(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path(path_vin) vin: String,
        @Query(query_userId) userId: String
    ): Response<SectResponse>

    /**
     * Unlike the sect and tops calls, the profile id travels in a POST body, not the path or
     * query.
     */
    @POST("/ServiceAssignments/GetSubscriptions")
    suspend fun getSubscriptions(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Body subscriptionRequest: GetSubscriptionRequest
    ): Response<SubscriptionResponse>

    @GET("/servicemanagement/tops/{$path_vin}")
    suspend fun getTopsByVinAndUser(
        @Header("X-B3-TraceId") customTraceId: String? = null,
        @Path(path_vin) vin: String,
        @Query(query_userId) userId: String
    ): Response<TopsResponse>

    /**
     * Const so they can appear in annotations; templates and parameters read the same value.
     */
    companion object {
        const val path_vin = "vin"
        const val query_userId = "user_id"
    }
}
