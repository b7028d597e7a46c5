package handlers

import android.os.Build

/**
 * The chat context's source of the SDK user agent that each API request carries in its
 * "SB-SDK-User-Agent" header: the platform and the device's Android API level.
 */
internal class TaskQueue {

    fun sdkUserAgent(): String = "platform=android&os_version=${Build.VERSION.SDK_INT}"
}
