/*
 * Callback run against a group channel: if the channel's message chunk contains ts, it sets the
 * shared flag to false; a null chunk or a miss leaves the flag unchanged.
 */
package app.sync

import app.channel2.GroupChannel
import kotlin.jvm.internal.Ref

internal class ContainsTimestampCheck(private val ts: Long, private val containsTs: Ref.BooleanRef) : (GroupChannel) -> Unit {
    override fun invoke(ch: GroupChannel) {
        if (ch.messageChunk?.contains(ts) ?: false) {
            containsTs.element = false
        }
    }
}
