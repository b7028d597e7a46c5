/*
 * Loads notification content by opaque id; implementations report failures by throwing, with
 * @Throws exposing InvalidObjectException to Java callers.
 */
package com.normelio.app.crisp.data.api

import com.normelio.app.crisp.data.notifications.NotificationContent

import java.io.InvalidObjectException

/**
 * Dedicated interface for the notifications API.
 */
interface INotificationsDataSource {
    @Throws(InvalidObjectException::class)
    suspend fun getContent(opaqueId: String): NotificationContent
}
