package channel.cache

/**
 * Picks where reads and writes go. NONE skips both the database and memory.
 */
internal enum class CacheStrategy {
    NONE,               // Do not cache
    DB_ONLY,            // Query or Save DB only
    MEMORY_ONLY,        // Query or Save Memory only
    DB_AND_MEMORY       // Update DB and Memory together
}
