/*
 * The two values LocalCacheConfig.clearOrder can take; MESSAGE_COLLECTION_ACCESSED_AT is its
 * default there.
 */
package channelcache

enum class ClearOrder {
    CUSTOM,
    MESSAGE_COLLECTION_ACCESSED_AT
}
