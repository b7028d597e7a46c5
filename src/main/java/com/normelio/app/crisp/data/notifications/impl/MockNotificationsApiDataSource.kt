/*
 * Fake notifications data source that ignores the opaque id and always returns the same content.
 * It builds a hand-made response and passes it through NotificationContent.fromResponse, so it
 * follows the same mapping as real data. Callers get title id "123", message id "345" and a fixed
 * booking id. The token, device OS and notification type in the response are dropped by that
 * mapping.
 */
package com.normelio.app.crisp.data.notifications.impl

import com.normelio.app.crisp.data.api.INotificationsDataSource
import com.normelio.app.crisp.data.api.dto.GetNotificationContentResponse
import com.normelio.app.crisp.data.api.dto.NotificationContentDto
import com.normelio.app.crisp.data.api.dto.NotificationUserDataDto
import com.normelio.app.crisp.data.notifications.NotificationContent

class MockNotificationsApiDataSource : INotificationsDataSource {
    override suspend fun getContent(opaqueId: String): NotificationContent {
        return NotificationContent.fromResponse(
            GetNotificationContentResponse(
                token = "",
                content = NotificationContentDto(
                    titleId = "123",
                    bodyId = "345",
                ),
                data = NotificationUserDataDto(
                  deviceOs = "android",
                  opaqueId = "",
                  bookingId = "00000000-0000-4000-8000-000000000000",
                  notificationType = "car_sharing_booking_request_lender",
                )
            )
        )
    }
}
