/*
 * Retrofit interface for a single POST endpoint: a GraphQL request body goes out as JSON to the
 * base path, and the API key is attached as a query parameter that defaults to the companion's
 * value.
 */
package eu.normelio.module.cevtconnectivity.sitecore.api

import eu.normelio.model.connectivity.sitecore.SitecoreResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query

interface SitecoreApi {
    companion object {
        const val apiKeyParam = "sc_apikey"
        const val apiKeyValue = "YOUR_SITECORE_API_KEY"
        const val base = "/api/normelio-global-portal"
    }

    @Headers("Content-Type: application/json")
    @POST(base)
    suspend fun postDynamicQuery(
        @Body query: SitecoreRequest,
        @Query(apiKeyParam) apiKey: String = apiKeyValue
    ): Response<SitecoreResponse>
}
