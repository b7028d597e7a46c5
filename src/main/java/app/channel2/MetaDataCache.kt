package app.channel2

/**
 * A channel's metadata (key to value) as the events of the channel set and delete it. Each key
 * remembers the timestamp of its last change, so an older change that arrives late neither
 * overwrites a newer value nor brings back a key deleted after it.
 */
internal class MetaDataCache {
    /**
     * Writers hold this while they change several keys at once.
     */
    val lock = Any()

    private val values = LinkedHashMap<String, String>()
    private val changedAt = HashMap<String, Long>()

    /**
     * The present keys and values (a copy).
     */
    fun getMetaDataMap(): Map<String, String> = synchronized(lock) { LinkedHashMap(values) }

    /**
     * Sets each entry that changed no later than [ts].
     */
    fun upsert(metaData: Map<String, String>, ts: Long) {
        synchronized(lock) {
            for ((key, value) in metaData) {
                if ((changedAt[key] ?: Long.MIN_VALUE) > ts) continue
                values[key] = value
                changedAt[key] = ts
            }
        }
    }

    /**
     * Deletes [key] unless it changed after [ts]; returns the value it held, or null.
     */
    fun remove(key: String, ts: Long): String? {
        synchronized(lock) {
            if ((changedAt[key] ?: Long.MIN_VALUE) > ts) return null
            changedAt[key] = ts
            return values.remove(key)
        }
    }
}
