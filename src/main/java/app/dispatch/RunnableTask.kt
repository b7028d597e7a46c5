package app.dispatch

import app.metrics.GaugeManager
import app.metrics.GaugeMetric
import app.metrics.PerfMetric
import app.metrics.ProcessState
import app.metrics.TransportManager
import androidx.camera.core.impl.CameraCaptureCallback
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.sqlite.db.SupportSQLiteQuery
import com.google.android.exoplayer2.analytics.AnalyticsCollector
import com.google.android.exoplayer2.source.MediaSource
import com.google.common.collect.ImmutableList
import websocket.WebSocketClientImpl
import java.io.ByteArrayInputStream
import java.io.IOException
import java.util.concurrent.Executor
import java.util.zip.GZIPInputStream

// Runnable shared by many call sites; [kind] selects which task runs.
class RunnableTask(val kind: Int, val target: Any?, val arg0: Any?, val arg1: Any?) : Runnable {

    override fun run() {
        var text: String? = null
        when (kind) {
            0 -> {
                val control = target as CaptureControl
                val executor = arg0 as Executor
                val callback = arg1 as CameraCaptureCallback
                // The callback is added to callbacks and mapped to its executor in executors, and
                // both must stay in step.
                val callbacks = control.captureCallbacks
                callbacks.callbacks.add(callback)
                callbacks.executors.put(callback, executor)
            }
            1 -> {
                (arg0 as SupportSQLiteQuery).sql
                throw NullPointerException()
            }
            2 -> {
                val collector = target as AnalyticsCollector
                val queueBuilder = arg0 as ImmutableList.Builder<MediaSource.MediaPeriodId>
                val readingPeriod = arg1 as MediaSource.MediaPeriodId?
                // The player's period queue as the analytics see it (the library's own update: an
                // empty queue leaves the playing and reading periods as they were).
                collector.updateMediaPeriodQueueInfo(queueBuilder.build(), readingPeriod)
            }
            3 -> {
                val executor = target as Executor
                val runnable = arg0 as Runnable
                val completer = arg1 as CallbackToFutureAdapter.Completer<Any?>
                // The runnable is not run here. It is passed on to the executor together with its
                // completer.
                executor.execute(DispatchRunnable(11, runnable, completer))
            }
            4 -> (target as GaugeManager).flush(arg0 as String, arg1 as ProcessState)
            5 -> {
                val transport = target as TransportManager
                val gaugeMetric = arg0 as GaugeMetric
                val appState = arg1 as ProcessState
                transport.log(PerfMetric(gaugeMetric), appState)
            }
            6 -> {
                val bytes = target as ByteArray
                val socket = arg0 as WebSocketClientImpl
                val webSocketId = arg1 as String
                try {
                    // use closes the reader even when decompression fails. Any failure leaves text
                    // null.
                    text = GZIPInputStream(ByteArrayInputStream(bytes)).bufferedReader(Charsets.UTF_8).use { it.readText() }
                } catch (e: Exception) {
                    // payloads that cannot be unpacked are dropped
                }
                if (text != null) {
                    // Only a fully decoded payload is forwarded, tagged with the socket id.
                    socket.handleMessage(webSocketId, text)
                }
            }
            else -> {
                val call = target as retrofit2.Call<Any?>
                val callback = arg0 as retrofit2.Callback<Any?>
                val response = arg1 as yy.Response<Any?>
                // Cancellation is checked when this runs, so a call canceled after its response
                // arrived reports IOException("Canceled") instead of the response.
                if (call.isCanceled) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
            }
        }
    }
}
