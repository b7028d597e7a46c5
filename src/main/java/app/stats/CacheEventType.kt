package app.stats

/** What the local cache did for a message load: answered it, missed it, or was filled from the server. */
internal enum class CacheEventType {
    CACHE_HIT,
    CACHE_MISS,
    CACHE_FETCH,
}
