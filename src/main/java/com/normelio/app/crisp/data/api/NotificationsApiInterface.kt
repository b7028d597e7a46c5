/*
 * Declares the GET for notification content, with the opaque id sent as the URL-encoded opaque_id
 * query parameter.
 */
package com.normelio.app.crisp.data.api

import com.normelio.app.crisp.data.api.dto.GetNotificationContentResponse

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface NotificationsApiInterface {

    @GET("api/notifications/content")
    suspend fun getContent(@Query("opaque_id") opaqueId: String): Response<GetNotificationContentResponse>
}
