/*
 * Posts one analytics event to a host-root path. The response body is read as a Boolean.
 */
package app.network.service

import com.jallaza.geely_normelio.reloaded.data.network.models.analytics.PostEventBody

import retrofit2.http.Body
import retrofit2.http.POST

import retrofit2.Response

interface AnalyticsApi {
    @POST("/analytics")
    suspend fun postEvent(@Body body: PostEventBody): Response<Boolean>
}
