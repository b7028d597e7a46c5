/*
 * Runs one small deferred action on target, picked by the kind passed to the constructor. Each
 * branch casts target to the type it expects, so a kind paired with the wrong target fails with a
 * ClassCastException. The actions shut down or close pipeline, thread and capture objects, reset
 * table invalidation flags, set up the Firebase Messaging notification proxy, resume a tracker's
 * executor and attach a channel. Apart from its two constructor values the runnable holds no
 * state.
 */
package app.dispatch

import android.content.pm.PackageManager
import android.os.Build
import android.os.HandlerThread
import androidx.fragment.app.Fragment
import com.google.android.gms.tasks.TaskCompletionSource as TaskSource
import com.google.android.gms.tasks.Tasks as TaskResults
import app.camera.CaptureTask
import app.camera.ImageProcessor
import app.camera.ProcessingPipeline
import app.channel.Channel
import tracking.ActivityLifecycleTracker
import app.notifications.ProxyNotificationSetup
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.FirebaseMessaging
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import com.ixsafen.android.sdk.capture.ui.camera.CapturePresenter
import com.ixsafen.android.sdk.capture.ui.widget.ScalableVideoPlayerView
import eu.normelio.module.myvehicle.utils.runBlock
import java.util.Arrays
import java.util.concurrent.TimeUnit

class CallbackRunnable(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when(kind) {
            0->{
            target as ProcessingPipeline
            target.shutdown()
        }
            1->{
            target as HandlerThread
            target.quitSafely()
        }
            2->{
            target as ImageProcessor
            // The closed flag is checked and set under the processor's lock, so this close takes
            // effect once: a second run finds closed true and does nothing. The listener is
            // cleared before the reader closes, and closeListener hears of it only after the
            // surface is released.
            synchronized(target.lock) {
                if (!target.closed) {
                    target.reader.clearListener()
                    target.reader.close()
                    target.surface.release()
                    target.closeListener.onClosed()
                    target.closed = true
                }
            }
        }
            3->{
            target as CaptureTask
            target.future.cancel(true)
        }
            4->{
            (target as Fragment).startPostponedEnterTransition()
        }
            5->{
            target as TableInvalidationState
            // Locks nest target first, then tableState. Afterwards pendingRefresh is false, every
            // entry of triggerStates is false and needsSync is true.
            synchronized(target) {
                target.pendingRefresh = false
                val tableState = target.tableState
                synchronized(tableState) {
                    Arrays.fill(tableState.triggerStates, false)
                    tableState.needsSync = true
                }
            }
        }
            7->{
            target as FirebaseMessaging
            // The messaging instance's context is its Firebase app's application context.
            val context = FirebaseApp.getInstance().applicationContext
            val applicationContext = context.getApplicationContext()
            val sharedPreferences = (applicationContext ?: context).getSharedPreferences("com.google.firebase.messaging", 0)
            // The setup runs only while the proxy_notification_initialized preference is false or
            // absent.
            if (!sharedPreferences.getBoolean("proxy_notification_initialized", false)) {
                var shouldDelegateComponentsToPlayServices: Boolean
                // Delegation defaults to true whenever the package manager, the application info
                // or the meta-data key is missing, or the package name isn't found; only an
                // explicit false for firebase_messaging_notification_delegation_enabled turns it
                // off.
                try {
                    val context2 = context.getApplicationContext()
                    val packageManager = context2.getPackageManager()
                    if (packageManager == null) {
                        shouldDelegateComponentsToPlayServices = true
                    } else {
                        // 128 is PackageManager.GET_META_DATA, which is needed for
                        // applicationInfo.metaData to be filled.
                        val applicationInfo = packageManager.getApplicationInfo(context2.getPackageName(), 128)
                        if (applicationInfo == null) {
                            shouldDelegateComponentsToPlayServices = true
                        } else {
                            val metaData = applicationInfo.metaData
                            shouldDelegateComponentsToPlayServices = if (metaData != null && metaData.containsKey("firebase_messaging_notification_delegation_enabled")) {
                                applicationInfo.metaData.getBoolean("firebase_messaging_notification_delegation_enabled")
                            } else {
                                true
                            }
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    shouldDelegateComponentsToPlayServices = true
                }
                // Below API 29 nothing is set up; from 29 on, ProxyNotificationSetup runs at once
                // with the delegation flag and a new completion source.
                if (!(if (Build.VERSION.SDK_INT >= 29) true else false)) {
                    TaskResults.forResult(null)
                } else {
                    val messagingDeleteTokenListener = TaskSource<Void>()
                    ProxyNotificationSetup(context, shouldDelegateComponentsToPlayServices, messagingDeleteTokenListener).run()
                }

            }
        }
            8->{
            IxsafenActivity.runNextStep(target as IxsafenActivity)
        }
            9->{
            CapturePresenter.runScheduledAction(target as CapturePresenter)
        }
            10 -> {
            ScalableVideoPlayerView.startOnSurface(target as ScalableVideoPlayerView)
        }
            11->{
            target as ActivityLifecycleTracker
            val scheduledExecutorService = target.executor
            // The executor is unpaused under its own lock, then a follow-up with kind 16 is
            // scheduled 500 ms later.
            synchronized(scheduledExecutorService) {
                scheduledExecutorService.setPaused(false)
            }
            scheduledExecutorService.schedule(androidx.activity.KindDispatchRunnable2(target, 16), 500L, TimeUnit.MILLISECONDS)
        }
            12->{
            target as Channel
            // The channel's current state performs the attach, given the channel and its config
            // id.
            target.stateRef.get().attach(target, target.config.id)
        }
            else->{
                // Reached for kind 6 and for every kind above 12 or below 0.
                runBlock(target as () -> Unit)
            }
        }
    }
}
