package app.channel.broadcast

import app.channel2.GroupChannel
import collection.GroupChannelContext
import collection.MessageContext

/**
 * A [app.channel.broadcast.CollectionEventListener] for handling group channel collection events.
 */
interface GroupCollectionEventListener : CollectionEventListener<GroupChannel, GroupChannelContext, MessageContext>
