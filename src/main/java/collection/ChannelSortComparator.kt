/*
 * Orders two entries as nullable group channels through ChannelSorter, using the given order and
 * its channel sort order.
 */
package collection

import app.channel2.GroupChannel
import app.chat.query.MessageSortOrder

internal class ChannelSortComparator(private val order: MessageSortOrder): Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int = GroupChannel.ChannelSorter.compare(
        first as GroupChannel?,
        second as GroupChannel?,
        order,
        order.channelSortOrder
    )
}
