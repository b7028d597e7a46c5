/*
 * Loads the content of one push message by its opaque id and shows a notification for it. A
 * missing id or message type ends the job with a warning. Otherwise the content comes from the
 * notifications repository, reached through the application context. The title and body come from
 * the push type, and the booking id comes from the loaded content.
 */
package app.messaging

import com.normelio.app.crisp.data.IApplicationContainer
import com.normelio.app.crisp.messaging.AppFirebaseMessagingService
import logging.Logger2

class UpdateContentJob(
    private val opaqueId: String?,
    private val messageType: String?,
    private val service: AppFirebaseMessagingService,
    private val notificationType: CarSharingPushType
) {

    suspend fun run() {
        if (opaqueId == null || messageType == null) {
            Logger2.warn("Notification Received push message without message type or opaque id")
            return
        }

        val context = service.applicationContext

        try {
            Logger2.info("Notification message opaqueId=$opaqueId get Content for ${notificationType.name}")
            val content = (context as IApplicationContainer).container.notificationsRepository.getContent(opaqueId)
            Logger2.info("Notification message opaqueId=$opaqueId content=$content")
            service.showNotification(
                notificationType,
                notificationType.getTitle(context),
                notificationType.getBody(context),
                content.bookingId
            )
        } catch (e: Exception) {
            Logger2.error(e, "Notification Unable to load the push message content: $e")
        }
    }
}
