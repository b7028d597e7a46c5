/*
 * Fetches notification content by opaque id and turns the reply into NotificationContent, throwing
 * instead of returning a result.
 */
package com.normelio.app.crisp.data.api

import com.normelio.app.crisp.data.AppContainer
import com.normelio.app.crisp.data.notifications.NotificationContent

import java.io.InvalidObjectException

import retrofit2.HttpException

class NotificationsApiDataSource(appContainer: AppContainer) : BaseApiDataSource(appContainer, "https://notification-service.example"), INotificationsDataSource {

    private val services: NotificationsApiInterface = client.create(NotificationsApiInterface::class.java)

    @Throws(InvalidObjectException::class)
    override suspend fun getContent(opaqueId: String): NotificationContent {
        val response = services.getContent(opaqueId)
        // isSuccessful means a 2xx status; any other code becomes an HttpException carrying the
        // response.
        if (!response.isSuccessful) throw HttpException(response)
        // A successful reply with a null body throws InvalidObjectException.
        return response.body()?.let { NotificationContent.fromResponse(it) }
            ?: throw InvalidObjectException("Notification content body is empty")
    }
}
