/*
 * Names a booking, a notification type and a comment; all three fields default to null.
 */
package eu.normelio.model.connectivity.carsharing

data class CarsharingapiTriggerNotificationRequest(
    val bookingId: String? = null,
    val notificationType: TriggerNotificationRequestNotificationType? = null,
    val comment: String? = null,
)
