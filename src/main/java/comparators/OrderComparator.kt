/*
 * Orders three kinds of values, chosen by type: 0 compares SortableEntry objects by value.order, 1
 * compares files by a fixed-length name prefix, and any other value compares cached channel infos
 * as group channels. Each branch casts both arguments to its own type, so a mismatched type code
 * throws ClassCastException.
 */
package comparators

import java.io.File
import java.nio.charset.Charset
import java.util.Comparator
import channelcache.CachedBaseChannelInfo
import app.channel2.GroupChannel
import wg.FileNames

class OrderComparator(val type: Int) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        return when (type) {
            0 -> (o1 as NotificationChannelManager.SortableEntry).value.order.compareTo((o2 as NotificationChannelManager.SortableEntry).value.order)
            1 -> {
                val l = o1 as File
                val r = o2 as File
                val charset: Charset = FileNames.charset
                // Only the first FileNames.prefixLength characters are compared, case-sensitively;
                // a name shorter than that makes substring throw.
                l.name.substring(0, FileNames.prefixLength)
                    .compareTo(r.name.substring(0, FileNames.prefixLength), ignoreCase = false)
            }
            else -> {
                val c1 = o1 as CachedBaseChannelInfo
                val c2 = o2 as CachedBaseChannelInfo
                if (c1.channel is GroupChannel && c2.channel is GroupChannel) {
                    val group1 = c1.channel as GroupChannel
                    val group2 = c2.channel as GroupChannel
                    // Group channels order by creation time first; the last message time only
                    // breaks ties.
                    if (group1.createdAt != group2.createdAt) return group1.createdAt.compareTo(group2.createdAt)
                    val ts1 = group1.lastMessage?.createdAt
                    val ts2 = group2.lastMessage?.createdAt
                    // A channel without a last message sorts before one that has it
                    return when {
                        ts1 != null && ts2 != null -> ts1.compareTo(ts2)
                        ts1 == null -> if (ts2 != null) -1 else 0
                        else -> 1
                    }
                }
                // Any pair where either channel is not a GroupChannel counts as equal.
                return 0
            }
        }
    }
}
