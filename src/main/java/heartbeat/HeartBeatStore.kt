package heartbeat

import java.util.concurrent.atomic.AtomicReference

/**
 * The heartbeats waiting to be sent, in [holder]; HeartbeatCallable kind 0 takes them all out
 * under the store's lock and sends them gzipped and Base64-encoded.
 */
class HeartBeatStore {
    val holder: AtomicReference<HeartBeatStorage> = AtomicReference(HeartBeatStorage())
}

/** The stored heartbeats, one per user agent. */
class HeartBeatStorage {
    private val heartbeats = mutableListOf<HeartBeat>()

    /** A copy of the stored heartbeats. */
    fun getHeartbeats(): MutableList<HeartBeat> = synchronized(heartbeats) { heartbeats.toMutableList() }

    fun clear() = synchronized(heartbeats) { heartbeats.clear() }
}

/** One user agent and the dates it was active on. */
class HeartBeat(private val agent: String, private val dates: List<String>) {
    fun getAgent(): String = agent

    fun getDates(): List<String> = dates
}
