/*
 * Carries one batch of messages with the cache state it came from, its upsert changes, and whether
 * it is cached and final.
 */
package app.messagesync

import channel.cache.MessageChange
import message.BaseMessage2

class MessageBatch(
    val source: CacheState,
    val messages: List<BaseMessage2>,
    val upsertResults: List<MessageChange>,
    val isCached: Boolean,
    val isFinal: Boolean) {

    /**
     * Cache-sourced batches have no upsert changes and are never final.
     */
    constructor(source: CacheState.Cache, messages:List<BaseMessage2>, isCached:Boolean):
            this(source, messages, emptyList(), isCached, false)
}
