/*
 * When invoked, reports the held channel's url as deleted to the held collection, with the channel
 * changelog as the source. The invoke argument is unused.
 */
package collection

import app.channel2.BaseChannel
import app.channel2.GroupChannel

internal class ChangelogHandler(
    private val collection: BaseMessageCollection<BaseChannel>,
    private val channel: GroupChannel
) : (BaseMessageCollection<BaseChannel>) -> Unit {
    override fun invoke(
        it: BaseMessageCollection<BaseChannel>
    ) {
        collection.handleChannelDeleted(
            CollectionEventSource.CHANNEL_CHANGELOG,
            channel.url
        )
    }
}
