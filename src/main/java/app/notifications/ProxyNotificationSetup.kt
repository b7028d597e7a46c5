package app.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.google.android.gms.tasks.TaskCompletionSource

/**
 * Lets Google Play services post the app's notifications in its stead (notification delegation,
 * API 29 and up) when [delegate] is true, else takes the delegation back; then remembers in the
 * messaging preferences that this was done and completes [done].
 */
class ProxyNotificationSetup(
    private val context: Context,
    private val delegate: Boolean,
    private val done: TaskCompletionSource<Void>
) : Runnable {
    override fun run() {
        try {
            if (Build.VERSION.SDK_INT >= 29) {
                val manager = context.getSystemService(NotificationManager::class.java)
                if (delegate) {
                    manager.notificationDelegate = GMS_PACKAGE
                } else if (manager.notificationDelegate == GMS_PACKAGE) {
                    manager.notificationDelegate = null
                }
            }
            context.getSharedPreferences("com.google.firebase.messaging", 0).edit()
                .putBoolean("proxy_notification_initialized", true).apply()
        } finally {
            done.trySetResult(null)
        }
    }

    private companion object {
        const val GMS_PACKAGE = "com.google.android.gms"
    }
}
