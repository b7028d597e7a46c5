package androidx.activity

import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.impl.j_2
import androidx.fragment.app.Fragment
import androidx.room.o_2
import androidx.room.q_2
import app.command3.DefaultApiClient
import appstate.AppStateWatcher
import buildinfo.BuildFlags
import app.callbacks.CameraSessionConfig
import callbacks.MessageLoadResponse
import com.google.android.material.textfield.f_2
import com.google.android.material.textfield.m_2
import com.google.firebase.perf.util.h_2
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import com.ixsafen.android.sdk.capture.ui.camera.CaptureActivity
import com.ixsafen.android.sdk.capture.ui.camera.OverlayTextView
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.LivenessFlowStartActivity
import com.ixsafen.android.sdk.capture.validation.CaptureValidationBubble
import config.LogSourceFlag
import config.PerfConfig
import dispatch.TaskRunnable
import io.Sockets
import java.lang.ref.WeakReference
import java.net.Socket
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit
import app.log.Logger2
import metrics.AndroidRecord
import metrics.ApplicationRecord
import network.NetworkClient
import pooling.ConnectionRegistry
import app.channel.state.AppState
import sync.ChannelSyncer
import sync.EventTransport
import sync.RateLimiter
import tasks.TaskRunner
import util.executor.PingTimer
import tracking.ActivityLifecycleTracker
import tracking.BackgroundedEvent
import vehicle.Vehicle2
import app.callback.ViewCleaner
import voice.PlayerProgressListener
import voice.VoicePlayer

/**
 * Dispatches on a, and each value expects b to be one specific type, so a mismatched pair throws
 * ClassCastException. Any value above 18 goes to the VoicePlayer branch.
 */
class g_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val eVar = b as ComponentActivity.e_2
                val runnable = eVar.b
                // The pending runnable runs at most once because it is cleared after it runs. If
                // run() throws, eVar.b stays set.
                if (runnable != null) {
                    runnable.run()
                    eVar.b = null
                }
            }
            1 -> {
                (b as j_2).a()
            }
            2 -> {
                val request = b as CameraSessionConfig.Request
                // The request completes as a failure with code 0 rather than being dropped.
                request.fail(MessageLoadResponse(0, "Request is canceled", null))
            }
            3 -> {
                (b as CameraSessionConfig.RequestQueue).drain()
            }
            4 -> {
                b as ViewCleaner
            }
            5 -> {
                val view = b as View
                // "input_method" is Context.INPUT_METHOD_SERVICE, and flags 0 requests the
                // keyboard with no extra options.
                val inputMethodManager = view.getContext().getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(view, 0)
            }
            6 -> {
                b as o_2
                Collections.emptyList<Any>()
                throw NullPointerException()
            }
            7 -> {
                b as q_2
                throw NullPointerException()
            }
            8 -> {
                val vehicle = b as Vehicle2
                vehicle.refresh()
            }
            9 -> {
                (b as f_2).t(true)
            }
            10 -> {
                val textField = b as m_2
                // The popup state is read once and passed to t and stored in m, so the two always
                // agree.
                val popupShowing = textField.h.isPopupShowing()
                textField.t(popupShowing)
                textField.m = popupShowing
            }
            11 -> {
                val syncer = b as ChannelSyncer
                val apiClient = syncer.apiClient
                // ensureActive is checked before the client's context is read.
                apiClient.ensureActive()
                syncer.context = apiClient.context
                syncer.packageName = syncer.context.getPackageName()
                syncer.config = PerfConfig.getInstance()
                val context = syncer.context
                val unit = TimeUnit.MINUTES
                val rate = h_2(100L, 1L, unit)
                syncer.rateLimiter = RateLimiter(context, rate)
                syncer.appStateWatcher = AppStateWatcher.getInstance()
                val transportProvider = syncer.transportProvider
                val config = syncer.config
                Objects.requireNonNull(config)
                // The flag is created lazily under the class lock, so concurrent callers share one
                // instance.
                val flag = synchronized(LogSourceFlag::class.java) {
                    if (LogSourceFlag.instance == null) {
                        LogSourceFlag.instance = LogSourceFlag()
                    }
                    LogSourceFlag.instance
                }
                val logSource: String
                // When the build flag is set, "FIREPERF" is used outright. Otherwise the remote
                // value, which defaults to -1, is looked up in logSourceNames. A known name is
                // written to the device cache and used. Any other case uses the cached value if
                // one is present, and falls back to "FIREPERF" if not.
                if (BuildFlags.useDefaultLogSource) {
                    Objects.requireNonNull(flag)
                    logSource = "FIREPERF"
                } else {
                    Objects.requireNonNull(flag)
                    val longValue = config.remoteConfig.getRemoteConfigValueOrDefault("fpr_log_source", -1L).toLong()
                    val logSourceNames = LogSourceFlag.logSourceNames
                    if (logSourceNames.containsKey(longValue)) {
                        val name = logSourceNames[longValue]
                        if (name != null) {
                            config.deviceCache.setValue("com.google.firebase.perf.LogSourceName", name)
                            logSource = name
                        } else {
                            val cached = config.getCachedValue(flag)
                            logSource = if (cached.b()) cached.a() else "FIREPERF"
                        }
                    } else {
                        val cached = config.getCachedValue(flag)
                        logSource = if (cached.b()) cached.a() else "FIREPERF"
                    }
                }
                syncer.transport = EventTransport(transportProvider, logSource)
                val watcher = syncer.appStateWatcher
                val instance = ChannelSyncer.instance
                // The shared ChannelSyncer.instance is registered, not this syncer. It is held
                // weakly so the watcher does not keep it alive, and the add is done under the
                // list's lock.
                val weakReference = WeakReference(instance)
                synchronized(watcher.subscribers) {
                    watcher.subscribers.add(weakReference)
                }
                val appInfoBuilder = ApplicationRecord.newBuilder()
                syncer.appInfoBuilder = appInfoBuilder
                val apiClient2 = syncer.apiClient
                apiClient2.ensureActive()
                val appId = apiClient2.options.appId
                // r() is called before every write into a builder's b.
                appInfoBuilder.r()
                ApplicationRecord.setAppId(appInfoBuilder.b, appId)
                val androidBuilder = AndroidRecord.newBuilder()
                val packageName = syncer.packageName
                androidBuilder.r()
                AndroidRecord.setPackageName(androidBuilder.b as AndroidRecord, packageName)
                androidBuilder.r()
                AndroidRecord.setSdkVersion(androidBuilder.b as AndroidRecord)
                val appContext = syncer.context
                var versionName: String?
                try {
                    versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName
                    // A missing package or a null versionName both become "", so the setter never
                    // receives null.
                    if (versionName == null) {
                        versionName = ""
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    versionName = ""
                }
                androidBuilder.r()
                AndroidRecord.setVersionName(androidBuilder.b as AndroidRecord, versionName)
                appInfoBuilder.r()
                ApplicationRecord.setAndroidRecord(appInfoBuilder.b, androidBuilder.p() as AndroidRecord)
                // initialized is set before the pending queue is drained.
                syncer.initialized.set(true)
                // This loop exits only when the queue reports empty. A null from poll is skipped,
                // and each event goes to the executor as TaskRunnable kind 9.
                while (true) {
                    val pendingEvents = syncer.pendingEvents
                    if (pendingEvents.isEmpty()) {
                        return
                    }
                    val poll = pendingEvents.poll()
                    if (poll != null) {
                        syncer.executor.execute(TaskRunnable(9, syncer, poll))
                    }
                }
            }
            12 -> IxsafenActivity.u(b as IxsafenActivity)
            13 -> CaptureActivity.l(b as CaptureValidationBubble)
            14 -> OverlayTextView.a(b as OverlayTextView)
            15 -> LivenessFlowStartActivity.m(b as Fragment)
            16 -> {
                val activityLifecycleTracker = b as ActivityLifecycleTracker
                var isInForeground = true
                val stateRef = activityLifecycleTracker.state
                val current = stateRef.get()
                val background = AppState.BACKGROUND
                Logger2.dev("onActivityPausedInternal. current : " + current + ", set : " + background)
                val foreground = AppState.FOREGROUND
                // Retries only while the state still reads FOREGROUND. Any other state stops the
                // loop with isInForeground false and leaves the state unchanged.
                while (!stateRef.compareAndSet(foreground, background)) {
                    if (stateRef.get() != foreground) {
                        isInForeground = false
                        break
                    }
                }
                val autoBackgroundDetection = activityLifecycleTracker.autoBackgroundDetection
                // The backgrounded event fires only when auto detection is on and this call made
                // the switch, so a repeated pause does not send it twice.
                if (!autoBackgroundDetection) {
                    Logger2.dev("getAutoBackgroundDetection() : " + autoBackgroundDetection)
                } else if (isInForeground) {
                    activityLifecycleTracker.listener.onEvent(BackgroundedEvent.instance)
                }
            }
            17 -> {
                val defaultApiClient = b as DefaultApiClient
                for (client in ((defaultApiClient.clientsByType.value as Map<*, *>).values as Collection<NetworkClient>)) {
                    val pool = client.connectionPool.registry as ConnectionRegistry
                    val iterator = pool.connections.iterator()
                    while (iterator.hasNext()) {
                        val connection = iterator.next()
                        // Under the connection's lock, a connection with no calls is removed
                        // through the iterator, marked retired, and its socket taken. The socket
                        // must be non-null here, or !! throws.
                        val socket: Socket? = synchronized(connection) {
                            if (connection.calls.isEmpty()) {
                                iterator.remove()
                                connection.retired = true
                                connection.socket!!
                            } else {
                                null
                            }
                        }
                        if (socket != null) {
                            // The socket is closed after the lock is released.
                            Sockets.close(socket)
                        }
                    }
                    // The scheduler's tasks are cancelled once a pool holds no connections.
                    if (pool.connections.isEmpty()) {
                        pool.scheduler.cancelAll()
                    }
                }
            }
            18 -> {
                val pingTimer = b as PingTimer
                val timerCallback = pingTimer.callback
                if (timerCallback != null) {
                    timerCallback.onTick()
                }
                // After the callback fires, the timer reschedules itself unless it was cancelled.
                // running is cleared last.
                if (!pingTimer.cancelled.get()) {
                    pingTimer.schedule(false)
                }
                pingTimer.running.set(false)
            }
            else -> {
                val player = b as VoicePlayer
                TaskRunner.execute(PlayerProgressListener(player), player)
            }
        }
    }
}
