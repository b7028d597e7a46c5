package fi

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import java.util.ArrayDeque
import java.util.Queue

/**
 * The shared state of the push messaging service's start (BackgroundTask kind 0): the intents
 * waiting for the service, the service class resolved once for this app, and whether the app may
 * hold a wake lock while the service starts.
 */
class ServiceStarter private constructor() {
    val pendingIntents: Queue<Intent> = ArrayDeque()
    var serviceClassName: String? = null
    private var wakeLockPermission: Boolean? = null

    fun hasWakeLockPermission(context: Context): Boolean {
        val known = wakeLockPermission
        if (known != null) return known
        val granted = context.checkCallingOrSelfPermission("android.permission.WAKE_LOCK") ==
            PackageManager.PERMISSION_GRANTED
        wakeLockPermission = granted
        return granted
    }

    companion object {
        private val instance = ServiceStarter()

        @JvmStatic
        fun getInstance(): ServiceStarter = instance
    }
}
