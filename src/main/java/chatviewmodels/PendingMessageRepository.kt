/*
 * Keeps sent but unconfirmed messages, one list per channel url, in a single shared instance;
 * every method locks it, and get returns a copy, so readers see no later adds or removes.
 */
package chatviewmodels

import message.PendingMessage

/** The messages sent and not yet confirmed, by channel url; one instance, [Holder.INSTANCE]. */
class PendingMessageRepository private constructor() {
    private val pending = HashMap<String, MutableList<PendingMessage>>()

    object Holder {
        @JvmField
        val INSTANCE = PendingMessageRepository()
    }

    @Synchronized
    fun add(message: PendingMessage, channelUrl: String) {
        // A url's list is made on its first add; remove on an unknown url does nothing.
        pending.getOrPut(channelUrl) { ArrayList() }.add(message)
    }

    @Synchronized
    fun remove(message: PendingMessage, channelUrl: String) {
        pending[channelUrl]?.remove(message)
    }

    @Synchronized
    fun get(channelUrl: String): List<PendingMessage> = pending[channelUrl]?.toList() ?: emptyList()
}
