/*
 * Stand-in for the phone's network service calling the app back: Android calls a network callback's
 * onAvailable (then onCapabilitiesChanged) for the network it follows as soon as it is registered;
 * Robolectric's ShadowConnectivityManager (the host's test API, reached by name since the app's
 * classes do not see it) keeps the callbacks and calls them only when a test sets a network's
 * capabilities. Once the phone is online here, a thread of the phone's looks at the registrations
 * about ten times a second and, when there is a new one, sets the active network's capabilities
 * again on the main thread, so that the shadow tells each new registration of the network (one it
 * told already hears nothing more of it). The start command reaches it through -Dphone.network
 * (MapRoutes), tests through online.
 */
package stubs.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import java.util.Collections
import java.util.IdentityHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

object PhoneNetwork {

    private const val SHADOW = "org.robolectric.shadows.ShadowConnectivityManager"

    /** From now on each network callback that the app registers hears that the active network is there. */
    @JvmStatic
    fun online(context: Context) {
        val manager = context.applicationContext.getSystemService(ConnectivityManager::class.java)
        val shadow = Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Any::class.java).invoke(null, manager)
        val shadowClass = Class.forName(SHADOW)
        shadowClass.getMethod("setNetworkCallbacksEnabled", Boolean::class.javaPrimitiveType).invoke(shadow, true)
        val registrations = shadowClass.getDeclaredField("networkCallbacks").apply { isAccessible = true }.get(null) as Map<*, *>
        val told: MutableSet<Any?> = Collections.newSetFromMap(IdentityHashMap())
        val main = Handler(Looper.getMainLooper())
        Executors.newSingleThreadScheduledExecutor { Thread(it, "phone network").apply { isDaemon = true } }.scheduleWithFixedDelay({
            val now = registrations.values.toList()
            if (now.any { it !in told }) {
                told.retainAll(now.toSet())
                told.addAll(now)
                main.post {
                    runCatching {
                        val network = manager.activeNetwork ?: return@runCatching
                        shadowClass.getMethod("setNetworkCapabilities", Network::class.java, NetworkCapabilities::class.java)
                            .invoke(shadow, network, manager.getNetworkCapabilities(network))
                    }.onFailure { println("   phone network: $it") }
                }
            }
        }, 0, 100, TimeUnit.MILLISECONDS)
    }

    /** The start command's way in: once the host has created the app, the phone is online as [online] puts it. */
    @JvmStatic
    fun onlineOnceStarted() = stubs.onceStarted("phone network waits") { online(it) }
}
