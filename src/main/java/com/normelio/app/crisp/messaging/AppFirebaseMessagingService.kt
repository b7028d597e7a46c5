package com.normelio.app.crisp.messaging

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import app.log.Logger2
import app.messaging.CarSharingPushType
import app.messaging.UpdateContentJob
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.normelio.app.crisp.data.IApplicationContainer
import com.normelio.prod.normelio_app_android.R
import kotlinx.coroutines.runBlocking

/**
 * Receives the app's pushes. A new token goes to the customer service through the container's
 * appFirebaseMessaging. A message names its car-sharing type under bookingType; with an opaque_id
 * its content is loaded from the notification service (UpdateContentJob), else the booking id
 * comes with the message under bookingIdStr. Tapping the notification opens MainActivity with
 * bookingIdStr and bookingType, which opens the booking.
 */
class AppFirebaseMessagingService : FirebaseMessagingService() {

    override fun onNewToken(token: String) {
        Logger2.info("Notification new push token")
        (applicationContext as IApplicationContainer).container.appFirebaseMessaging.updateToken(token)
    }

    /** FirebaseMessagingService calls this on a worker thread, so loading the content may block. */
    override fun onMessageReceived(message: RemoteMessage) {
        val data = message.data
        val typeKey = data[CarSharingPushType.KEY_BOOKING_TYPE]
        val type = CarSharingPushType.fromKey(typeKey)
        val opaqueId = data[KEY_OPAQUE_ID]
        Logger2.info("Notification message received type=$typeKey opaqueId=$opaqueId")
        if (opaqueId != null) {
            runBlocking { UpdateContentJob(opaqueId, typeKey, this@AppFirebaseMessagingService, type).run() }
        } else {
            showNotification(type, type.getTitle(this), type.getBody(this), data[CarSharingPushType.KEY_BOOKING_ID])
        }
    }

    fun showNotification(type: CarSharingPushType, title: String, body: String, bookingId: String?) {
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.createNotificationChannel(
            NotificationChannel(CHANNEL_ID, getString(R.string.push_fallback_unknown_title), NotificationManager.IMPORTANCE_DEFAULT),
        )
        val id = bookingId?.hashCode() ?: type.ordinal
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(title)
            .setContentText(body)
            .setAutoCancel(true)
            .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            .setSmallIcon(R.drawable.ic_notif1)
        if (bookingId != null) {
            // The launcher activity, MainActivity.
            val intent = (packageManager.getLaunchIntentForPackage(packageName) ?: Intent()).apply {
                putExtra(CarSharingPushType.KEY_BOOKING_ID, bookingId)
                putExtra(CarSharingPushType.KEY_BOOKING_TYPE, type.name.lowercase())
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            builder.setContentIntent(
                PendingIntent.getActivity(this, id, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE),
            )
        }
        notificationManager.notify(id, builder.build())
    }

    companion object {
        /** The channel MainActivity posts its booking notifications on too. */
        const val CHANNEL_ID = "fcm_default_channel"

        /** The data field naming the notification whose content the notification service holds. */
        const val KEY_OPAQUE_ID = "opaque_id"
    }
}
