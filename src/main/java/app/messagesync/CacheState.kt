/*
 * Models cache status as Uncached, or as Cache with a fromChunk flag.
 */
package app.messagesync

abstract class CacheState {
    object Uncached : CacheState()
    data class Cache(val fromChunk: Boolean) : CacheState()
}
