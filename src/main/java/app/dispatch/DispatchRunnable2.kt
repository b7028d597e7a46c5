/*
 * Performs one deferred action on target, picked by kind; each branch casts target to its expected
 * type and calls into it. The branches range from closing sessions and completing a future to
 * building the app-start trace and loading a message template. Kinds 3 and 7, and any value
 * outside 0 to 12, fall through to disposing a Disposer.
 */
package app.dispatch

import app.auth.ErrorDispatcher
import app.auth.TemplateDispatcher
import app.auth.TemplateManager
import app.channel.Channel
import app.dispose.Disposer
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.room.RoomDatabase
import error.SendbirdException
import app.events.dispatch
import app.metrics.PerfSession
import app.metrics.ProcessState
import app.metrics.TraceMetric
import app.processing.Processor
import app.tasks.SyncTask
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.perf.metrics.AppStartTrace
import app.metrics.TraceNames
import java.util.ArrayList
import java.util.Collections
import java.util.LinkedHashSet

class DispatchRunnable2(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        when(kind) {
            0->{
            target as CaptureControl
            target.refresh()
        }
            1->{
            // LinkedHashSet keeps insertion order, so sessions hear onClosed in the order they
            // were added.
            target as LinkedHashSet<SyncedSession>
            for (sessionInfo in target) {
                sessionInfo.stateCallback.onClosed(sessionInfo)
            }
        }
            2 -> {
            target as CallbackToFutureAdapter.Completer<Any?>
            target.set(null)
        }
            4 -> {
            target as KeySyncJob.PendingOpenListener
            // Opening is retried only while the camera is still PENDING_OPEN; if its state moved
            // on meanwhile, nothing happens.
            if (target.camera.state == KeySyncJob.State.PENDING_OPEN) {
                target.camera.tryOpen(false)
            }
        }
            5 -> {
            target as RoomDatabase.QueryCallback
            val queryForCache = Collections.emptyList<Any>()
            throw NullPointerException()
        }
            6 -> {
            target as Processor
            // The work is posted to the processor's own handler, so it runs on that handler's
            // thread rather than on the current one.
            target.handler.post(com.ixsafen.android.sdk.capture.component.active.video.capture.internal.camera.facedetector.ProcessOrChangeLogsCallback(target, 4))
        }
            8->{
            target as SyncTask
            target.start(false)
        }
            9->{
            target as FirebaseMessaging
            // With auto-init on, the token sync starts: getToken fetches a token when none is
            // current.
            if (target.isAutoInitEnabled) {
                target.token
            }
        }
            10 -> {
            target as AppStartTrace
            // The root trace spans from target.a().b to target.m.b, and the sub-traces split that
            // span. With a().b = 1000, k.b = 1600, l.b = 1900 and m.b = 2500, the root lasts 1500
            // and the three sub-traces 600, 300 and 600, which add up to it.
            val builder: TraceMetric.Builder = TraceMetric.newBuilder()
            builder.setName(TraceNames.APP_START_TRACE_NAME.toString())
            builder.setStartTime(target.a().a)
            val appStartTimer = target.a()
            builder.setDuration(target.m.b - appStartTimer.b)
            val traceBuilders = ArrayList<TraceMetric>(3)
            val foregroundTraceBuilder: TraceMetric.Builder = TraceMetric.newBuilder()
            foregroundTraceBuilder.setName(TraceNames.ON_CREATE_TRACE_NAME.toString())
            foregroundTraceBuilder.setStartTime(target.a().a)
            val createStartTimer = target.a()
            foregroundTraceBuilder.setDuration(target.k.b - createStartTimer.b)
            traceBuilders.add(foregroundTraceBuilder.build())
            // Without l only the first sub-trace is recorded, so the list holds one or three
            // entries, within its capacity of 3.
            if (target.l != null) {

                // onStart() method.
                val backgroundTraceBuilder: TraceMetric.Builder = TraceMetric.newBuilder()
                backgroundTraceBuilder.setName(TraceNames.ON_START_TRACE_NAME.toString())
                backgroundTraceBuilder.setStartTime(target.k.a)
                backgroundTraceBuilder.setDuration(target.l.b - target.k.b)
                traceBuilders.add(backgroundTraceBuilder.build())

                // onResume() method.
                val subtraceBuilder: TraceMetric.Builder = TraceMetric.newBuilder()
                subtraceBuilder.setName(TraceNames.ON_RESUME_TRACE_NAME.toString())
                subtraceBuilder.setStartTime(target.l.a)
                subtraceBuilder.setDuration(target.m.b - target.l.b)
                traceBuilders.add(subtraceBuilder.build())
            }

            // copyOnWrite gives the builder its own mutable instance before the static setters
            // change builder.instance directly.
            builder.copyOnWrite()
            TraceMetric.addSubtraces(builder.instance, traceBuilders)
            val usage: PerfSession = target.w.a()
            builder.copyOnWrite()
            TraceMetric.setSession(builder.instance, usage)
            target.b.log(builder.build(), ProcessState.FOREGROUND_BACKGROUND)
        }
            11 -> {
            target as Channel
            target.stateRef.get().detach(target)
        }
            12 -> {
            val componentName = target as String
            try {
                val readOnly = TemplateManager.templateRepository
                val template = readOnly.getTemplate(componentName)
                // On success the loaded template is dispatched with its key. Any Throwable, from
                // the repository or from that dispatch, becomes an ErrorDispatcher wrapping it in
                // a SendbirdException with code 0.
                dispatch(TemplateDispatcher(componentName, template), TemplateManager)
            } catch (th: Throwable) {
                dispatch(ErrorDispatcher(SendbirdException(0, th), componentName), TemplateManager)
            }
        }
            else->{
            target as Disposer
            target.onDispose()
        }
        }
    }
}
