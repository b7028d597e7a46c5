package app.channel.broadcast

import app.channel2.FeedChannel
import collection.FeedChannelContext
import collection.NotificationContext

/**
 * A [app.channel.broadcast.CollectionEventListener] for handling feed channel collection events.
 */
interface OpenCollectionEventListener : CollectionEventListener<FeedChannel, FeedChannelContext, NotificationContext>
