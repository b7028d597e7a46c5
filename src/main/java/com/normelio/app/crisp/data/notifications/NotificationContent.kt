/*
 * Holds the title id, message id and booking id of a notification. fromResponse takes both ids
 * from the response's content part and the booking id from its data part, and drops every other
 * field.
 */
package com.normelio.app.crisp.data.notifications

import com.normelio.app.crisp.data.api.dto.GetNotificationContentResponse

data class NotificationContent(
    val titleResId: String,
    val messageResId: String,
    val bookingId: String,
) {
    companion object {
        fun fromResponse(
            body: GetNotificationContentResponse,
        ): NotificationContent {
            return NotificationContent(
                titleResId = body.content.titleId,
                messageResId = body.content.bodyId,
                bookingId = body.data.bookingId,
            )
        }
    }
}
