/*
 * Runs one deferred action, chosen by an integer kind, against an untyped target, so a single
 * Runnable class can carry many small callbacks. The creator fixes the target and kind pair. run()
 * reads the target's fields only when it executes, so surfaces, handles, flags and positions are
 * taken as they are then, not at construction. Most branches cast the target and make one call.
 * The surface, handle and start-trace branches clear or set a field so that a repeated run skips
 * their work.
 */
package androidx.activity

import android.content.Context
import android.view.MotionEvent
import android.view.View
import app.compose.HoverExitDispatcher
import async.AsyncCallbackHolder
import app.callback.ViewCleaner
import chat.ChatViewHolder
import app.sheet.SideSheetSettler
import com.google.firebase.perf.metrics.AppStartTrace
import com.normelio.app.crisp.ui.views.BottomNavigationIndicatorView
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.LivenessFlowStartActivity
import connection.ConnectionStateMachine
import app.dispatch.ActiveRequestRegistry
import app.dispatch.ViewHolderCallback
import java.util.concurrent.Future as CancelableFuture
import holder.ClosableHolder
import java.io.Closeable as HandleCloser
import fi.ServiceWakeLockMonitor
import androidx.profileinstaller.ProfileInstaller
import task.TaskRunnable
import tracing.ChannelSyncRequest
import tracing.PerfCounters
import app.video.VideoSurfaceHolder
import java.util.ArrayList

/** Runs one of several small deferred actions on [target]; [kind] selects which one. */
class KindDispatchRunnable3(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Runnable {
    /**
     * Each branch casts target to the type it expects, so target must match kind; a mismatched pair
     * throws ClassCastException here. Any value not listed, such as 0 or 8, falls to the else branch
     * and casts target to ChatViewHolder.
     */
    override fun run() {
        // Branch order has no effect because each kind value is distinct; kinds 1 to 7 and 9 to 19
        // each have their own branch.
        when (kind) {
            2 -> {
                target.let {
                    // This is the only branch with no cast, so target may be of any type here.
                    ActiveRequestRegistry.activeRequests.remove(it)
                }
            }
            13 -> {
                (target as VideoSurfaceHolder).let { videoSurfaceHolder ->
                    val surface = videoSurfaceHolder.surface
                    surface?.let {
                        // Listeners are called only when a surface exists, and before it is
                        // released, so the surface is not yet released while they run.
                        videoSurfaceHolder.listeners.forEach { listener -> listener.onSurfaceDestroyed() }
                    }
                    videoSurfaceHolder.surfaceTexture?.release()
                    surface?.release()
                    // Both fields are nulled after release, so a second run finds nothing to
                    // notify or release.
                    videoSurfaceHolder.surfaceTexture = null
                    videoSurfaceHolder.surface = null
                }
            }
            10 -> {
                (target as Context).run {
                    ProfileInstaller.writeProfile(this)
                }
            }
            18 -> {
                LivenessFlowStartActivity.j(target as LivenessFlowStartActivity)
            }
            1 -> {
                (target as ViewHolderCallback).run {
                    // state.value is read when the runnable executes, so update gets the value
                    // current at that moment rather than one from construction time.
                    update(state.value)
                }
            }
            7 -> {
                (target as HoverExitDispatcher).run {
                    // The flag is cleared before the checks below, so it is false even when the
                    // stored event is missing or error() throws.
                    hoverExitReceived = false
                    // A null stored event throws NullPointerException here. Only an
                    // ACTION_HOVER_EXIT event is resent; any other action throws
                    // IllegalStateException.
                    val hoverEvent = previousMotionEvent!!
                    if (hoverEvent.actionMasked != MotionEvent.ACTION_HOVER_EXIT) {
                        error("The ACTION_HOVER_EXIT event was not cleared.")
                    }
                    sendMotionEvent(hoverEvent)
                }
            }
            14 -> {
                (target as SideSheetSettler).run {
                    // The flag is cleared before the checks. While the drag helper keeps settling,
                    // the next step is posted; once it stops, the target state is set only while
                    // the sheet is settling (state 2).
                    posted = false
                    val behavior = behavior
                    val dragHelper = dragHelper
                    if (dragHelper != null && dragHelper.continueSettling(true)) {
                        continueSettlingToState(targetState)
                    } else if (behavior.state == 2) {
                        behavior.state = targetState
                    }
                }
            }
            15 -> {
                (target as ServiceWakeLockMonitor.WakeLockTask).run {
                    android.util.Log.w(
                        "FirebaseMessaging",
                        ("Service took too long to process intent: " +
                                intent.action +
                                " Releasing WakeLock.")
                    )
                    // The warning is logged first, then completion is completed with null, so the
                    // log line always comes before anything waiting on completion.
                    completion.complete(null)
                }
            }
            6 -> {
                (target as ClosableHolder).run {
                    // The handle is nulled only after close() returns, so a second run skips it;
                    // if close() throws, the handle stays set.
                    handle?.let {
                        (it as HandleCloser).close()
                        handle = null
                    }
                }
            }
            11 -> {
                (target as AsyncCallbackHolder).run {
                    resolve(null)
                }
            }
            5 -> {
                (target as ViewCleaner).run {
                    clean()
                }
            }
            19 -> {
                (target as ConnectionStateMachine).run {
                    // stateRef is read at run time, so this machine registers with whichever
                    // object the reference holds at that moment.
                    stateRef.get().register(this)
                }
            }
            17 -> {
                (target as BottomNavigationIndicatorView).run {
                    moveIndicator(selectedPosition, false)
                }
            }
            4 -> {
                (target as CancelableFuture<*>).run {
                    // With true, Future.cancel may interrupt the thread running the task; on a
                    // finished or already cancelled future the call has no effect.
                    cancel(true)
                }
            }
            3 -> {
                (target as TaskRunnable).run {
                    execute()
                }
            }
            12 -> {
                (target as com.google.android.exoplayer2.ui.b_2).run {
                    c()
                }
            }
            // The cast does not check element types, so a non-View element throws
            // ClassCastException only when forEach reaches it.
            9 -> {
                (target as ArrayList<View>).run {
                    // 4 is View.INVISIBLE.
                    forEach { it.visibility = 4 }
                }
            }
            16 -> {
                (target as AppStartTrace).apply {
                    // t is assigned inside this block, so later runs skip the whole block while t
                    // stays non-null.
                    if (t == null) {
                        t = com.google.firebase.perf.util.k_2()
                        val metric = ChannelSyncRequest.newBuilder()
                        metric.setName("_experiment_onDrawFoQ")
                        metric.setStartTime(b().a)
                        val startTime = b()
                        val endTime = t
                        // The duration is the b field of t minus the b field of b(); for example,
                        // 5000 and 3000 give 2000.
                        metric.setDuration(
                            endTime.b - startTime.b
                        )
                        val build = metric.build()
                        e.addSubtrace(build)
                        // The second subtrace is added only when h is non-null; its duration is
                        // the b field of a() minus that of b().
                        if (h != null) {
                            val classLoadMetric = ChannelSyncRequest.newBuilder()
                            classLoadMetric.setName("_experiment_procStart_to_classLoad")
                            classLoadMetric.setStartTime(b().a)
                            val startTime2 = b()
                            val endTime2 = a()
                            classLoadMetric.setDuration(
                                endTime2.b - startTime2.b
                            )
                            val build2 = classLoadMetric.build()
                            e.addSubtrace(build2)
                        }
                        // The attribute is stored as the string "true" or "false", not as a
                        // boolean.
                        val foreground = if (A) "true" else "false"
                        e.ensureMutable()
                        ChannelSyncRequest.mutableAttributes(e.instance)
                            .put("systemDeterminedForeground", foreground)
                        e.putCounter(y, "onDrawCount")
                        val counters: PerfCounters = w.a()
                        e.ensureMutable()
                        ChannelSyncRequest.addPerfCounters(e.instance, counters)
                        // d receives e only after every subtrace, attribute and counter has been
                        // added.
                        d(e)
                    }
                }
            }

            else -> (target as ChatViewHolder).run { com.sendbird.uikit.SendbirdUIKit.runOnUIThread(KindDispatchRunnable(this, 16)) }
        }
    }
}
