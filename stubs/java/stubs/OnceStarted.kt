/*
 * For the stand-ins of the phone's side (PhoneBluetooth, PhoneHotspot, PhoneLocation): the start
 * command's way in, where no test hands them the app. A thread named [waiter] waits until the host
 * (Robolectric) has created the Application, then [then] runs with it on the main thread.
 */
package stubs

import android.app.Application
import android.os.Handler
import android.os.Looper

fun onceStarted(waiter: String, then: (Application) -> Unit) {
    Thread({
        var app: Application? = null
        while (app == null) {
            Thread.sleep(200)
            app = runCatching {
                Class.forName("org.robolectric.RuntimeEnvironment").getField("application").get(null) as Application?
            }.getOrNull()
        }
        Handler(Looper.getMainLooper()).post { then(app) }
    }, waiter).apply {
        isDaemon = true
        start()
    }
}
