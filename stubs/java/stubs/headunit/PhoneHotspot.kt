/*
 * Stand-in for the phone's side of the journey camera's link, which Robolectric (the host) does not
 * have: the phone's media store (MediaStoreStandIn, registered as the "media" provider), the
 * user's yes to the photos-and-videos permission, the Wi-Fi's DHCP information and the hotspot
 * turned on (the sticky WIFI_AP_STATE_CHANGED broadcast, state enabled, as Android sends it),
 * after which the car's head unit (HeadUnit) joins and sends its files; the user's answer on the
 * system's delete confirmation (answerDeleteRequest). The media store, the
 * permission and the DHCP information are Robolectric's test API, reached by name since the app's
 * classes do not see it. The start command reaches it through system properties read when the
 * stub backend starts (CameraRoutes): -Dheadunit.files=FILE,... and -Dheadunit.cut=FILE:BYTES (the
 * car comes again with FILE and sends only BYTES of it).
 */
package stubs.headunit

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.Context
import android.content.Intent
import android.content.pm.ProviderInfo
import android.net.DhcpInfo
import android.net.Uri
import android.os.Bundle
import android.net.wifi.WifiManager
import android.provider.MediaStore
import java.io.File
import java.lang.ref.WeakReference

object PhoneHotspot {

    /** The names the head unit was asked for by the phone, in order (the last car's visit). */
    @JvmStatic
    @Volatile
    var asked: List<String> = emptyList()
        private set

    /**
     * On [context]'s main thread: the phone's media store (holding [saved], name to bytes, in its
     * Road Album, as from an earlier transfer) and the user's yes to photos and videos.
     */
    @JvmStatic
    fun phone(context: Context, saved: Map<String, ByteArray> = emptyMap()) {
        val app = context.applicationContext as Application
        val provider = MediaStoreStandIn(File(app.cacheDir, "media-store"))
        mediaStore = provider
        provider.scanSharedStorage(android.os.Environment.getExternalStorageDirectory())
        app.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) { resumed = WeakReference(activity) }
            override fun onActivityCreated(activity: Activity, state: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, state: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        provider.attachInfo(app, ProviderInfo().apply { authority = MediaStore.AUTHORITY; exported = true })
        host("org.robolectric.shadows.ShadowContentResolver", "registerProviderInternal", null,
            arrayOf(String::class.java, ContentProvider::class.java), MediaStore.AUTHORITY, provider)
        host("org.robolectric.shadows.ShadowApplication", "grantPermissions", shadow(app),
            arrayOf(Array<String>::class.java), arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO))
        // The platform's media player opens a video the store holds and reads its length from the
        // container's header (MediaRepository asks it while the store has no DURATION yet).
        val info = Class.forName("org.robolectric.shadows.ShadowMediaPlayer\$MediaInfo").getConstructor(Int::class.java, Int::class.java)
        val player = Class.forName("org.robolectric.shadows.ShadowMediaPlayer\$MediaInfoProvider")
        host("org.robolectric.shadows.ShadowMediaPlayer", "setMediaInfoProvider", null, arrayOf(player),
            java.lang.reflect.Proxy.newProxyInstance(player.classLoader, arrayOf(player)) { _, method, args ->
                if (method.name != "get") return@newProxyInstance null
                val source = args[0].javaClass.getDeclaredField("dataSource").apply { isAccessible = true }.get(args[0]) as String
                durationMs(app, Uri.parse(source))?.let { info.newInstance(it, 0) }
            })
        saved.forEach { (name, bytes) ->
            val image = name.substringAfterLast('.').lowercase() in setOf("jpg", "jpeg", "png")
            val values = android.content.ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, name)
                put(MediaStore.MediaColumns.MIME_TYPE, if (image) "image/jpeg" else "video/mp4")
                put(MediaStore.MediaColumns.RELATIVE_PATH, if (image) "Pictures/Road Album/" else "Movies/Road Album/")
            }
            val uri = app.contentResolver.insert(if (image) MediaStore.Images.Media.EXTERNAL_CONTENT_URI else MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values)!!
            app.contentResolver.openOutputStream(uri)!!.use { it.write(bytes) }
        }
    }

    /**
     * On [context]'s main thread: the phone as [phone] sets it, the hotspot goes on and the car
     * sends [files] (name to plain bytes) in a thread of its own; then, when [cut] is given, it
     * comes again two seconds later with that file and sends only [cutAfter] bytes of it.
     */
    @JvmStatic
    fun carJoins(context: Context, files: Map<String, ByteArray>, cut: Map<String, ByteArray> = emptyMap(), cutAfter: Int = 0): Thread {
        val app = context.applicationContext as Application
        phone(app)
        val wifi = app.getSystemService(Context.WIFI_SERVICE) as WifiManager
        host("org.robolectric.shadows.ShadowWifiManager", "setDhcpInfo", shadow(wifi),
            arrayOf(DhcpInfo::class.java), DhcpInfo().apply { gateway = 0x0100007f })
        app.sendStickyBroadcast(Intent(WIFI_AP_STATE_CHANGED).putExtra(EXTRA_WIFI_AP_STATE, WIFI_AP_STATE_ENABLED))
        return Thread({
            try {
                asked = HeadUnit().send(files, null, connectTimeoutMs = 300_000)
                if (cut.isNotEmpty()) {
                    Thread.sleep(2000) // the car comes again a while later
                    asked = asked + HeadUnit().send(cut, cutAfter, connectTimeoutMs = 60_000)
                }
            } catch (e: InterruptedException) {
                // the car drove off (interrupt ends its visits)
            }
        }, "head unit").apply {
            isDaemon = true
            start()
        }
    }

    private var mediaStore: MediaStoreStandIn? = null
    private var resumed: WeakReference<Activity>? = null

    /**
     * The user's answer on the system's delete confirmation (the screen that the media store's
     * createDeleteRequest hands the app): yes deletes the items, and the answer goes back to the
     * activity that started the screen (RESULT_OK or RESULT_CANCELED for its request code), as
     * Android hands it back. Gives the uris answered.
     */
    @JvmStatic
    fun answerDeleteRequest(yes: Boolean): List<Uri> {
        val uris = mediaStore?.answerDeleteRequest(yes).orEmpty()
        val activity = resumed?.get() ?: return uris
        val shadow = shadow(activity)
        val request = shadow.javaClass.getMethod("getLastIntentSenderRequest").invoke(shadow) ?: return uris
        if (uris.isNotEmpty()) {
            host("org.robolectric.shadows.ShadowActivity", "callOnActivityResult", shadow,
                arrayOf(Int::class.java, Int::class.java, Intent::class.java),
                request.javaClass.getField("requestCode").getInt(request), if (yes) Activity.RESULT_OK else Activity.RESULT_CANCELED, null)
        }
        return uris
    }

    /**
     * The start command's way in (no test at hand): once the host has created the app, the car
     * joins as [carJoins] does, with the files [paths] from disk (then [cut], [cutAfter] bytes).
     */
    @JvmStatic
    fun carJoinsOnceStarted(paths: List<String>, cut: String?, cutAfter: Int) = onceStarted { app ->
        val files = paths.map { File(it) }.associate { it.name to it.readBytes() }
        val cutFile = cut?.let { File(it) }?.let { mapOf(it.name to it.readBytes()) } ?: emptyMap()
        carJoins(app, files, cutFile, cutAfter)
    }

    /** The start command's way to the phone as [phone] sets it, once the host has created the app. */
    @JvmStatic
    fun phoneOnceStarted() = onceStarted { phone(it) }

    private fun onceStarted(then: (Application) -> Unit) = stubs.onceStarted("head unit waits", then)

    /** The length in ms that an MP4's movie header (mvhd) gives, null when [uri] holds none. */
    private fun durationMs(app: Application, uri: Uri): Int? {
        val bytes = app.contentResolver.openInputStream(uri)?.use { it.readBytes() } ?: return null
        val at = String(bytes, Charsets.ISO_8859_1).indexOf("mvhd").takeIf { it >= 4 } ?: return null
        val header = java.nio.ByteBuffer.wrap(bytes, at + 4, bytes.size - at - 4)
        val version = header.int ushr 24
        header.position(header.position() + if (version == 1) 16 else 8)
        val scale = header.int.toLong()
        val duration = if (version == 1) header.long else header.int.toLong() and 0xffffffffL
        return (duration * 1000 / scale).toInt()
    }

    private fun shadow(instance: Any): Any =
        Class.forName("org.robolectric.shadow.api.Shadow").getMethod("extract", Any::class.java).invoke(null, instance)

    private fun host(cls: String, method: String, target: Any?, types: Array<Class<*>>, vararg args: Any?) {
        val m = Class.forName(cls).getMethod(method, *types)
        m.invoke(target, *args)
    }

    private const val WIFI_AP_STATE_CHANGED = "android.net.wifi.WIFI_AP_STATE_CHANGED"
    private const val EXTRA_WIFI_AP_STATE = "wifi_state"
    private const val WIFI_AP_STATE_ENABLED = 13
}
