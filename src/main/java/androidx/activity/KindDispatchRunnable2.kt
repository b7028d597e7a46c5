/*
 * Runs one of twenty small actions, chosen by kind and applied to target, so one Runnable class
 * carries camera, text field, performance-upload setup, app-state and timer callbacks. Most
 * branches forward to one call on the cast target. Kind 11 configures a ChannelSyncer in a fixed
 * order, marks it initialized and then hands each queued event to the syncer's executor. Kind 16
 * changes a shared atomic app state and notifies a listener only when this call made the change.
 */
package androidx.activity

import android.content.pm.PackageManager
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.camera.core.impl.CaptureConfig
import androidx.fragment.app.Fragment
import androidx.room.RoomDatabase
import app.command3.DefaultApiClient
import appstate.AppStateWatcher
import buildinfo.BuildFlags
import app.callbacks.CameraSessionConfig
import androidx.camera.core.ImageCaptureException as MessageLoadResponse
import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import com.ixsafen.android.sdk.capture.ui.camera.CaptureActivity
import com.ixsafen.android.sdk.capture.ui.camera.OverlayTextView
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.LivenessFlowStartActivity
import com.ixsafen.android.sdk.capture.validation.CaptureValidationBubble
import config.LogSourceFlag
import config.PerfConfig
import dispatch.TaskRunnable
import java.lang.ref.WeakReference
import java.util.Collections
import java.util.Objects
import java.util.concurrent.TimeUnit
import app.log.Logger2
import metrics.AndroidRecord
import metrics.ApplicationRecord
import app.channel.state.AppState
import app.dispatch.PendingRunnableSlot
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
 * Dispatches on kind, and each value expects target to be one specific type, so a mismatched pair
 * throws ClassCastException. Any value above 18 goes to the VoicePlayer branch.
 */
class KindDispatchRunnable2(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        // Negative kinds, not only values above 18, also reach the else branch, so they need a
        // VoicePlayer target.
        when (kind) {
            0 -> {
                val eVar = target as PendingRunnableSlot
                val runnable = eVar.runnable
                // The pending runnable runs at most once because it is cleared after it runs. If
                // run() throws, eVar.runnable stays set.
                if (runnable != null) {
                    runnable.run()
                    eVar.runnable = null
                }
            }
            1 -> {
                (target as CameraCaptureCallback).onCaptureCancelled(CaptureConfig.DEFAULT_ID)
            }
            2 -> {
                val request = target as CameraSessionConfig.CaptureRequest
                // The failure is an ImageCaptureException, imported here as MessageLoadResponse,
                // with code 0, the given message and no cause.
                request.fail(MessageLoadResponse(0, "Request is canceled", null))
            }
            3 -> {
                (target as CameraSessionConfig.RequestQueue).drain()
            }
            4 -> {
                target as ViewCleaner
            }
            5 -> {
                val view = target as View
                // "input_method" is the value of Context.INPUT_METHOD_SERVICE. The boolean result
                // of showSoftInput is ignored, so if no keyboard is shown, nothing reports it.
                val inputMethodManager = view.getContext().getSystemService("input_method") as InputMethodManager
                inputMethodManager.showSoftInput(view, 0)
            }
            6 -> {
                target as RoomDatabase.QueryCallback
                Collections.emptyList<Any>()
                throw NullPointerException()
            }
            7 -> {
                throw NullPointerException()
            }
            8 -> {
                val vehicle = target as Vehicle2
                vehicle.refresh()
            }
            9 -> {
                (target as TextInputLayout).setEndIconVisible(true)
            }
            10 -> {
                // editText must be an AutoCompleteTextView; any other type, or a null editText,
                // makes the cast throw.
                val textField = target as TextInputLayout
                // The popup state is read once and shown as the end icon's activated state.
                val popupShowing = (textField.editText as AutoCompleteTextView).isPopupShowing()
                textField.setEndIconActivated(popupShowing)
            }
            11 -> {
                val syncer = target as ChannelSyncer
                val apiClient = syncer.apiClient
                // The app's context getter checks that the app was not deleted.
                syncer.context = apiClient.applicationContext
                // The package name, the rate limiter and the version lookup below all read
                // syncer.context, so it must be assigned first.
                syncer.packageName = syncer.context.getPackageName()
                syncer.config = PerfConfig.getInstance()
                val context = syncer.context
                val unit = TimeUnit.MINUTES
                // The limiter is built from the values 100 and 1, with minutes as the unit.
                val rate = RateLimiter.Rate(100L, 1L, unit)
                syncer.rateLimiter = RateLimiter(context, rate)
                syncer.appStateWatcher = AppStateWatcher.getInstance()
                val transportProvider = syncer.transportProvider
                val config = syncer.config
                Objects.requireNonNull(config)
                // The shared LogSourceFlag is created at most once, under the class lock, so
                // concurrent runs get the same instance.
                val flag = synchronized(LogSourceFlag::class.java) {
                    if (LogSourceFlag.instance == null) {
                        LogSourceFlag.instance = LogSourceFlag()
                    }
                    LogSourceFlag.instance
                }
                val logSource: String
                // Resolution order: the build flag forces "FIREPERF"; otherwise the remote
                // "fpr_log_source" value, or -1 when it is unset, is looked up in logSourceNames.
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
                            // A mapped name is also stored in the device cache under
                            // com.google.firebase.perf.LogSourceName before it is used.
                            config.deviceCache.setValue("com.google.firebase.perf.LogSourceName", name)
                            logSource = name
                        } else {
                            // A key mapped to null falls back the same way as a missing key: the
                            // cached value if one is present, else "FIREPERF".
                            val cached = config.getCachedValue(flag)
                            logSource = if (cached.isPresent) cached.get() else "FIREPERF"
                        }
                    } else {
                        val cached = config.getCachedValue(flag)
                        logSource = if (cached.isPresent) cached.get() else "FIREPERF"
                    }
                }
                syncer.transport = EventTransport(transportProvider, logSource)
                val watcher = syncer.appStateWatcher
                val instance = ChannelSyncer.instance
                // The watcher gets a weak reference to ChannelSyncer.instance, the static instance
                // rather than this target, so the subscription does not keep that object alive;
                // the add is synchronized on the subscribers collection.
                val weakReference = WeakReference(instance)
                synchronized(watcher.subscribers) {
                    watcher.subscribers.add(weakReference)
                }
                val appInfoBuilder = ApplicationRecord.newBuilder()
                syncer.appInfoBuilder = appInfoBuilder
                val apiClient2 = syncer.apiClient
                // The app id comes from the api client's options and is the first field written
                // into the application record.
                val appId = apiClient2.options.applicationId
                // copyOnWrite() is called before every write into a builder's instance.
                appInfoBuilder.copyOnWrite()
                ApplicationRecord.setAppId(appInfoBuilder.instance, appId)
                val androidBuilder = AndroidRecord.newBuilder()
                val packageName = syncer.packageName
                androidBuilder.copyOnWrite()
                AndroidRecord.setPackageName(androidBuilder.instance as AndroidRecord, packageName)
                androidBuilder.copyOnWrite()
                AndroidRecord.setSdkVersion(androidBuilder.instance as AndroidRecord)
                val appContext = syncer.context
                var versionName: String?
                try {
                    // A missing package and a null versionName both give an empty string, so
                    // setVersionName always receives a non-null value.
                    versionName = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0).versionName
                    if (versionName == null) {
                        versionName = ""
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    versionName = ""
                }
                androidBuilder.copyOnWrite()
                AndroidRecord.setVersionName(androidBuilder.instance as AndroidRecord, versionName)
                appInfoBuilder.copyOnWrite()
                // androidBuilder is built only after its package name, SDK version and version
                // name are set, and the result is then stored in the application record.
                ApplicationRecord.setAndroidRecord(appInfoBuilder.instance, androidBuilder.build() as AndroidRecord)
                // initialized is set only after every field above has been assigned, and before
                // the pending queue is drained.
                syncer.initialized.set(true)
                while (true) {
                    val pendingEvents = syncer.pendingEvents
                    // The loop checks isEmpty and then polls; poll can still return null if
                    // another thread took the last event in between, and that null is skipped.
                    // Each event is wrapped in a kind 9 TaskRunnable and runs later on the
                    // executor, not on this thread.
                    if (pendingEvents.isEmpty()) {
                        return
                    }
                    val poll = pendingEvents.poll()
                    if (poll != null) {
                        syncer.executor.execute(TaskRunnable(9, syncer, poll))
                    }
                }
            }
            12 -> IxsafenActivity.runNextStep(target as IxsafenActivity)
            13 -> CaptureActivity.l(target as CaptureValidationBubble)
            14 -> OverlayTextView.a(target as OverlayTextView)
            15 -> LivenessFlowStartActivity.finishHostActivity(target as Fragment)
            16 -> {
                val activityLifecycleTracker = target as ActivityLifecycleTracker
                var isInForeground = true
                val stateRef = activityLifecycleTracker.state
                val current = stateRef.get()
                val background = AppState.BACKGROUND
                // current is read before the swap, so the logged value can differ from the state
                // the swap actually sees.
                Logger2.dev("onActivityPausedInternal. current : " + current + ", set : " + background)
                val foreground = AppState.FOREGROUND
                // The swap from FOREGROUND to BACKGROUND is retried only while the state still
                // reads FOREGROUND; once it reads anything else, isInForeground becomes false. For
                // example, with the state already BACKGROUND, the first swap fails, the check sees
                // BACKGROUND and the loop stops.
                while (!stateRef.compareAndSet(foreground, background)) {
                    if (stateRef.get() != foreground) {
                        isInForeground = false
                        break
                    }
                }
                val autoBackgroundDetection = activityLifecycleTracker.autoBackgroundDetection
                // BackgroundedEvent is sent only when auto detection is on and this call made the
                // swap, so two pauses in a row send one event.
                if (!autoBackgroundDetection) {
                    Logger2.dev("getAutoBackgroundDetection() : " + autoBackgroundDetection)
                } else if (isInForeground) {
                    activityLifecycleTracker.listener.onEvent(BackgroundedEvent.instance)
                }
            }
            17 -> {
                val defaultApiClient = target as DefaultApiClient
                for (client in defaultApiClient.clientsByType.values) {
                    // OkHttp's evictAll: each connection with no calls is removed and its socket
                    // closed; the pool's cleanup task ends once it holds no connections.
                    client.connectionPool.evictAll()
                }
            }
            18 -> {
                val pingTimer = target as PingTimer
                val timerCallback = pingTimer.callback
                // The callback may be null; then only the rescheduling check and the flag reset
                // happen.
                if (timerCallback != null) {
                    timerCallback.onTimeout()
                }
                // running stays true through the callback and the rescheduling and is cleared
                // last; a cancel made before this check stops the next schedule.
                if (!pingTimer.cancelled.get()) {
                    pingTimer.schedule(false)
                }
                pingTimer.running.set(false)
            }
            else -> {
                val player = target as VoicePlayer
                TaskRunner.execute(PlayerProgressListener(player), player)
            }
        }
    }
}
