package app.channel.broadcast

import app.channel2.BaseChannel
import collection.BaseChannelContext
import collection.BaseMessageContext
import message.BaseMessage2

/**
 * Listener for the message and channel events of a collection.
 */
interface CollectionEventListener<C : BaseChannel, CC : BaseChannelContext, MC : BaseMessageContext> {
    /**
     * Message callbacks take the message context MC, and the collection callbacks below take the
     * channel context CC.
     */
    fun onMessagesAdded(context: MC, channel: C, messages: List<BaseMessage2>)
    fun onMessagesUpdated(context: MC, channel: C, messages: List<BaseMessage2>)
    fun onMessagesDeleted(context: MC, channel: C, messages: List<BaseMessage2>)

    fun onChannelUpdated(context: CC, channel: C)
    fun onChannelDeleted(context: CC, channelUrl: String)

    fun onCollectionDisposed(context: CC, channel: C)
    /**
     * token is nullable, so an update may deliver null.
     */
    fun onCollectionTokenUpdated(context: CC, token: String?)

    /**
     * The callback method when the cache is cleared.
     */
    fun onCacheCleared()
}
