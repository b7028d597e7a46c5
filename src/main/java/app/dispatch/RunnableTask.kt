package app.dispatch

import com.google.firebase.perf.session.gauges.GaugeManager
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
                val control = target as q.o_2
                val executor = arg0 as Executor
                val callback = arg1 as androidx.camera.core.impl.j_2
                // The callback is added to list a and mapped to its executor in b, and both must
                // stay in step.
                val callbacks = control.x
                callbacks.a.add(callback)
                callbacks.b.put(callback, executor)
            }
            1 -> {
                (arg0 as m5.d_2).g()
                throw NullPointerException()
            }
            2 -> {
                val owner = target as ua.r0_2
                val queueBuilder = arg0 as com.google.common.collect.q_2.a_2<Any?>
                val readingPeriod = arg1 as ub.o_2.a_2
                val queue = queueBuilder.c()
                val collector = owner.c
                val player = collector.f!!
                val tracker = collector.c!!
                tracker.b = com.google.common.collect.q_2.n(queue)
                // An empty queue leaves e and f at their previous values.
                if (!queue.isEmpty()) {
                    tracker.e = queue.get(0) as ub.o_2.a_2
                    tracker.f = readingPeriod
                }
                // d is built only once and reused on later runs.
                if (tracker.d == null) {
                    tracker.d = va.l0_2.a_2.b(player, tracker.b, tracker.e, tracker.a)
                }
                tracker.d(player.s())
            }
            3 -> {
                val executor = target as mg.h_2
                val runnable = arg0 as Runnable
                val completer = arg1 as mg.i_2.b_2
                // The runnable is not run here. It is passed on to executor.a together with its
                // completer.
                executor.a.execute(DispatchRunnable(11, runnable, completer))
            }
            4 -> GaugeManager.c(target as GaugeManager, arg0 as String, arg1 as si.d_2)
            5 -> {
                val transport = target as ri.d_2
                val gaugeMetric = arg0 as si.h_2
                val appState = arg1 as si.d_2
                val builder = si.i_2.L()
                builder.r()
                si.i_2.I(builder.b, gaugeMetric)
                transport.d(builder, appState)
            }
            6 -> {
                val bytes = target as ByteArray
                val socket = arg0 as qn.v_2
                val webSocketId = arg1 as String
                try {
                    // use closes the reader even when decompression fails. Any failure leaves text
                    // null.
                    text = GZIPInputStream(ByteArrayInputStream(bytes)).bufferedReader(ow.a_2.b).use { bd.a_2.I(it) }
                } catch (e: Exception) {
                    // payloads that cannot be unpacked are dropped
                }
                if (text != null) {
                    // Only a fully decoded payload is forwarded, tagged with the socket id.
                    socket.b.a(qn.p_2(webSocketId, text))
                }
            }
            else -> {
                val callbackWrapper = target as retrofit2.f_2.a_2<Any?>.a
                val callback = arg0 as yy.b_2<Any?>
                val response = arg1 as yy.r_2<Any?>
                val call = callbackWrapper.`this$0`
                // Cancellation is checked when this runs, so a call canceled after its response
                // arrived reports IOException("Canceled") instead of the response.
                if (call.b.t()) {
                    callback.b(call, IOException("Canceled"))
                } else {
                    callback.a(call, response)
                }
            }
        }
    }
}
