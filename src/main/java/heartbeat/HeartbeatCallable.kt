/*
 * Runs one of four tasks chosen by the integer kind, casting value to the type that branch needs,
 * so a value of the wrong type fails with ClassCastException. Kind 0 drains a heartbeat store
 * under its lock and returns the heartbeats as GZIP-compressed, Base64-encoded JSON text. Kind 1
 * dispatches an init-succeeded notification to a listener. Kind 2 appends loaded stats to a
 * manager's pending list, and any other kind returns private SharedPreferences from the
 * application context.
 */
package heartbeat

import android.content.Context
import android.util.Base64OutputStream
import app.channel.broadcast.InitListener
import app.stats.StatManager
import chat.init.ConnectionHelper
import chat.init.NotifyInitSucceeded
import java.io.ByteArrayOutputStream
import java.util.concurrent.Callable
import java.util.zip.GZIPOutputStream
import org.json.JSONArray
import org.json.JSONObject
import util.executor.ResponseDispatcher

class HeartbeatCallable(val value: Any?,
                        val kind: Int) : Callable<Any?> {
    override fun call(): Any? {
        return when (kind) {
            0 -> {
                val store = this@HeartbeatCallable.value as HeartBeatStore
                // Locking the store makes reading and clearing one step for any code that also
                // synchronizes on it, so no heartbeat recorded in between is lost.
                synchronized(store) {
                    val storage = store.holder.get()
                    val list: MutableList<HeartBeat> = storage.getHeartbeats()
                    // Clearing happens before serialization, so the list returned above must stay
                    // intact after clear() and each heartbeat is emitted once.
                    storage.clear()
                    val array = JSONArray()
                    for (heartBeat in list) {
                        val entry = JSONObject()
                        entry.put("agent", heartBeat.getAgent())
                        entry.put("dates", JSONArray(heartBeat.getDates()))
                        array.put(entry)
                    }
                    val root = JSONObject()
                    root.put("heartbeats", array)
                    root.put("version", "2")
                    val stream = ByteArrayOutputStream()
                    val stream1 = Base64OutputStream(stream, 11)
                    // The GZIP stream closes first, writing its trailer into the Base64 stream,
                    // which then closes and flushes its last characters; reading stream earlier
                    // would give truncated text.
                    stream1.use { GZIPOutputStream(it).use { gzip -> gzip.write(root.toString().toByteArray(charset("UTF-8"))) } }
                    stream.toString("UTF-8")
                }
            }
            1 -> {
                val listener: InitListener = this@HeartbeatCallable.value as InitListener
                val instance = ConnectionHelper.instance
                ResponseDispatcher.dispatch(NotifyInitSucceeded(listener), listener)
                Unit
            }
            2 -> {
                val manager: StatManager = this@HeartbeatCallable.value as StatManager
                // The branch's result is the Boolean from addAll.
                manager.pendingStats.addAll(manager.statStore.loadStats())
            }
            else -> (this@HeartbeatCallable.value as Context).getApplicationContext().getSharedPreferences("com.sendbird.uikit.local_preference", 0)
        }
    }
}
