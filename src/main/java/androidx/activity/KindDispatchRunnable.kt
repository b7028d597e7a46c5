/*
 * Runs one of twenty-one small actions, chosen by kind and applied to target, so one Runnable
 * class can carry many unrelated callbacks to handlers and executors. Most branches forward to a
 * single call on the cast target. The lifecycle, trace, popup, auth and chat branches hold their
 * logic inline. The class keeps no state of its own between runs.
 */
package androidx.activity

import android.content.Context
import android.media.MediaCodec
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import androidx.appcompat.widget.b1_2
import androidx.appcompat.widget.h1_2
import androidx.emoji2.text.m_2
import androidx.lifecycle.Lifecycle
import app.lifecycle.ProcessLifecycleCounter
import auth.AuthCache
import auth.AuthProvider
import auth.AuthStorage
import callbacks.CallbackTask
import chat.ChatViewHolder
import com.google.firebase.perf.metrics.AppStartTrace
import com.google.firebase.perf.util.k_2
import com.ixsafen.android.sdk.capture.ui.IxsafenActivity
import com.ixsafen.android.sdk.capture.ui.camera.CaptureActivity
import com.ixsafen.android.sdk.capture.ui.camera.capture.ui.flowscreen.CaptureFragment
import connection.ConnectionStateMachine
import dialogs.MessageAnchorDialog
import dispatch.ResultNotifier
import dispatch.VerifyLicenseFragment
import eu.normelio.module.carsharing.features.borrow.BorrowFragment
import eu.normelio.module.lynkcotheme.LynkLoadingDialog
import eu.normelio.module.map.SearchActivity
import java.util.Collections
import java.util.Objects
import logging.Logger
import messaging.MessageBatch
import metrics.TraceRecord
import threads.ThreadPoster
import androidx.core.content.ContextCompat

/**
 * Dispatches on kind, and each value expects target to be one specific type, so a mismatched pair
 * throws ClassCastException. Any value above 19 goes to the SearchActivity branch.
 */
class KindDispatchRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        // Negative kinds, not only values above 19, also reach the else branch, so they too need a
        // SearchActivity target.
        when (kind) {
            0 -> (target as ComponentActivity).invalidateMenu()
            1 -> {
                (target as h1_2).a()
                throw NullPointerException()
            }
            2 -> {
                target as VerifyLicenseFragment.ProtocolState
                ResultNotifier.notifyResult(null)
            }
            3 -> (target as CallbackTask).complete()
            4 -> (target as m_2.b_2).c()
            5 -> {
                val owner = target as ProcessLifecycleCounter
                val registry = owner.registry
                // ON_PAUSE is sent and pauseSent is set only while no activity is resumed.
                if (owner.resumedCounter == 0) {
                    owner.pauseSent = true
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
                }
                // ON_STOP needs no activity started and pauseSent set by this run or an earlier
                // one. So a stop is never sent before the matching pause.
                if (owner.startedCounter == 0 && owner.pauseSent) {
                    registry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
                    // stopSent is set only after ON_STOP has been handled, so an observer that
                    // reads it during that event still sees its earlier value.
                    owner.stopSent = true
                }
            }
            6 -> {
                val messageBatch = target as MessageBatch
                messageBatch.flush()
            }
            7 -> (target as MediaCodec).start()
            8 -> {
                val appStartTrace = target as AppStartTrace
                // r is set right below, before any other work, so the subtrace is built and added
                // only on the first run for a given AppStartTrace; later runs find r non-null and
                // do nothing.
                if (appStartTrace.r == null) {
                    Objects.requireNonNull(appStartTrace.c)
                    appStartTrace.r = k_2()
                    val builder = TraceRecord.newBuilder()
                    builder.setName("_experiment_preDrawFoQ")
                    builder.setStartTime(appStartTrace.b().a)
                    val start = appStartTrace.b()
                    val end = appStartTrace.r
                    Objects.requireNonNull(start)
                    // The duration is the b field of the new r minus that of b(); for example,
                    // values 1500 and 1200 give a duration of 300.
                    builder.setDuration(end.b - start.b)
                    val metric = builder.p()
                    val parent = appStartTrace.e
                    parent.addSubtrace(metric)
                    appStartTrace.d(parent)
                }
            }
            9 -> IxsafenActivity.runNextStep(target as IxsafenActivity)
            10 -> CaptureActivity.q(target as CaptureActivity)
            11 -> CaptureFragment.onPostedCapture(target as CaptureFragment)
            12 -> {
                val machine = target as ConnectionStateMachine
                // The current state is read once from the atomic reference and handed the machine
                // itself, so this one runnable serves whichever state is current at run time.
                machine.stateRef.get().handle(machine)
            }
            13 -> {
                val dialog = target as MessageAnchorDialog
                Logger.log(">> MessageAnchorDialog::show()")
                val popupWindow = dialog.popupWindow
                val contentView = dialog.contentView
                popupWindow.setContentView(contentView)
                popupWindow.setOutsideTouchable(true)
                popupWindow.setFocusable(true)
                // A transparent background drawable is set, so the popup shows only contentView
                // and no frame of its own.
                popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(dialog.context, android.R.color.transparent))
                val location = IntArray(2)
                val anchorView = dialog.anchorView
                anchorView.getLocationOnScreen(location)
                // x is the anchor's left edge on screen, and y comes from calculateYOffset using
                // the placement, anchor and content; with TOP or START gravity, both are measured
                // from the top-left corner.
                popupWindow.showAtLocation(anchorView, Gravity.TOP or Gravity.START, location[0], MessageAnchorDialog.calculateYOffset(dialog.placement, anchorView, contentView))
                // The listener goes on the root view, so layout changes anywhere in the window's
                // hierarchy reach it, not only changes to the anchor.
                anchorView.getRootView().addOnLayoutChangeListener(dialog.layoutChangeListener)
            }
            // 8 is View.GONE: the view is hidden and takes no space in layout.
            14 -> (target as View).setVisibility(8)
            15 -> {
                val context = target as Context
                val applicationContext = context.applicationContext
                // Both objects are built on the application context, so the static AuthProvider
                // fields never hold the passed Context itself, which may be an Activity; each run
                // replaces any earlier instances.
                AuthProvider.storage = AuthStorage(applicationContext)
                val applicationContext1 = context.applicationContext
                AuthProvider.cache = AuthCache(applicationContext1)
            }
            16 -> {
                val chatViewHolder = target as ChatViewHolder
                // The list is replaced rather than cleared, so whatever list the holder had before
                // is left unchanged; the empty list it gets in its place cannot be modified.
                chatViewHolder.items = Collections.emptyList()
                chatViewHolder.notifyDataSetChanged()
            }
            17 -> {
                val threadPoster = target as ThreadPoster
                // The work is posted to the main looper's queue rather than run here, so it runs
                // later on the main thread even when this run is already on that thread.
                Handler(Looper.getMainLooper()).post(b1_2(threadPoster, 13))
            }
            18 -> BorrowFragment.handleBorrowAction(target as BorrowFragment)
            19 -> {
                // The delayed dismiss that dismissWithDelay posted.
                (target as LynkLoadingDialog).dismiss()
            }
            else -> SearchActivity.onInputDelayElapsed(target as SearchActivity)
        }
    }
}
