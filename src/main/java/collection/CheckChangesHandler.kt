/*
 * Handles a refreshed group channel for a message collection. A joined member triggers a full
 * resync of the collection. Any other member state dispatches a ChangelogHandler, with the
 * collection as its target.
 */
package collection

import app.channel2.BaseChannel
import app.channel2.GroupChannel
import app.channel.member.MemberState
import app.log.Logger2
import util.executor.ResponseDispatcher

internal class CheckChangesHandler(private val collection: BaseMessageCollection<BaseChannel>) : (GroupChannel) -> Unit {
    override fun invoke(groupChannel: GroupChannel) {
        Logger2.dev(">> ${collection.className}::checkChanges(), memberState: ${groupChannel.memberState}")

        // Order of the resync: the channel is refreshed, then change logs are requested, then gaps
        // are checked and filled, and only then are the page edges confirmed.
        if (groupChannel.memberState == MemberState.JOINED) {
            collection.refreshChannel2(CollectionEventSource.CHANNEL_CHANGELOG)
            collection.requestChangeLogs2()
            collection.internalCheckHugeGapAndFillGap()
            // The latest message is cleared and the next side re-confirmed only while hasNextFlag
            // is set. The previous side is re-confirmed only when isUnsafe is set.
            if (collection.hasNextFlag) {
                collection.updateLatestMessage(null)
                collection.confirmHasNext2()
            }
            if (collection.isUnsafe) collection.confirmHasPrevious2()
            return
        }
        // Not joined: none of the resync steps run. The ChangelogHandler receives this channel and
        // collection instead.
        ResponseDispatcher.dispatch(ChangelogHandler(collection, groupChannel), collection)
    }
}
