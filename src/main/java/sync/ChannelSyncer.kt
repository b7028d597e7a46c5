package sync

import android.content.Context
import appstate.AppStateWatcher
import com.google.android.datatransport.TransportFactory
import com.google.firebase.FirebaseApp
import com.google.firebase.inject.Provider
import config.PerfConfig
import metrics.ApplicationRecord
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Sends the app's performance events: KindDispatchRunnable2's kind 11 sets it up on [executor] (the app's record,
 * the log source, the rate limit) and then hands it the events queued before that, each through
 * dispatch.TaskRunnable's kind 9.
 */
class ChannelSyncer(
    @JvmField val apiClient: FirebaseApp,
    @JvmField val transportProvider: Provider<TransportFactory>,
    @JvmField val executor: Executor
) {
    lateinit var context: Context
    var packageName: String? = null
    lateinit var config: PerfConfig
    var rateLimiter: RateLimiter? = null
    lateinit var appStateWatcher: AppStateWatcher
    var transport: EventTransport? = null
    var appInfoBuilder: ApplicationRecord.Builder? = null

    @JvmField
    val initialized = AtomicBoolean(false)

    /** The events that came before the set-up ended. */
    @JvmField
    val pendingEvents = ConcurrentLinkedQueue<ByteArray>()

    /** Sends [event] when the rate limit lets it through. */
    fun dispatch(event: ByteArray) {
        if (rateLimiter?.tryAcquire() != false) transport?.send(event)
    }

    companion object {
        @JvmField
        var instance: ChannelSyncer? = null
    }
}
