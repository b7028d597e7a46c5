package app.messagesync

import app.log.LogTag
import app.log.Logger2
import message.BaseMessage2

/**
 * An object that represents messages in a range.
 */
internal class MessageChunk(
    var rangeStart: Long,
    var rangeEnd: Long,
    var prevSyncDone: Boolean
) {
    /**
     * Both ends are inclusive: a chunk [100, 200] contains 100 and 200 but not 201.
     */
    operator fun contains(ts: Long): Boolean = rangeStart <= ts && rangeEnd >= ts

    /**
     * Checks if this range contains all the messages.
     * @param messages A list of messages.
     * @return True if all [messages] are in this range.
     */
    fun coversMessages(messages: List<BaseMessage2>): Boolean {
        // An empty list is never covered, so an empty page is not treated as inside the range.
        if (messages.isEmpty()) return false
        // Uses the min and max createdAt, so the list order does not matter.
        return rangeStart <= messages.minOf { it.createdAt } &&
                rangeEnd >= messages.maxOf { it.createdAt }
    }

    /**
     * Checks if [target] overlaps with this range.
     * Returns true if there is any overlap.
     * Examples:
     *  Ranges .. -- this range
     *  [[ ]] -- target
     *  <> -- non-empty overlap
     *
     *  Affirmative cases:
     *      [[ .... ]]
     *      [[ <<<....
     *      ....<<<>>> ]]
     *      ....>>> ]]
     *      [[ <<< >>> ]]
     *  Negative cases:
     *      [[ ]] ....
     *      .... [[ ]]
     */
    fun intersects(target: MessageChunk): Boolean =
        with(target) {
            val prevSelf = this@MessageChunk
            // Whichever range starts first must reach the other's start. Touching ends count, so
            // [100, 200] and [200, 300] intersect.
            if (prevSelf.rangeStart <= rangeStart)
                prevSelf.rangeEnd >= rangeStart
            else
                prevSelf.rangeStart <= rangeEnd
        }

    /**
     * Checks if this Range is older than the [target]MessageChunk.
     * i.e. if this Range does not have an intersection with target, and has a lower start timestamp.
     * @param target The range to compare to.
     * @return True if this range is older than the target range.
     */
    fun isOlderThan(target: MessageChunk): Boolean {
        Logger2.devWithTag(LogTag.MESSAGE_SYNC, "$this isOlderThan target $target, intersects : ${intersects(target)}")
        // Overlapping chunks are never older, even with a lower start.
        if (intersects(target)) {
            return false
        } else {
            return rangeStart < target.rangeStart
        }
    }

    /**
     * @param member The chunk to merge into this one.
     * @return True, if a merge is successful. Otherwise, False.
     */
    fun merge(member: MessageChunk?): Boolean {
        if (member == null) return false
        Logger2.devWithTag(LogTag.MESSAGE_SYNC, "merge $this with target $member, intersects : ${intersects(member)}")
        if (intersects(member)) {
            // The merged flag follows the chunk that starts earlier, since the combined start
            // comes from it. Equal starts keep true if either is true. Merging [50, 150, true]
            // into [100, 200, false] gives [50, 200, true].
            prevSyncDone = if (member.rangeStart < rangeStart) {
                member.prevSyncDone
            } else if (member.rangeStart > rangeStart) {
                prevSyncDone
            } else {
                prevSyncDone || member.prevSyncDone
            }
            rangeStart = minOf(rangeStart, member.rangeStart)
            rangeEnd = maxOf(rangeEnd, member.rangeEnd)
            return true
        }
        // Disjoint chunks are left untouched, so a gap between ranges is never bridged.
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MessageChunk

        if (rangeStart != other.rangeStart) return false
        if (rangeEnd != other.rangeEnd) return false
        if (prevSyncDone != other.prevSyncDone) return false

        return true
    }

    /**
     * All three fields are mutable, so the hash changes after merge. Do not keep chunks in
     * hash-based sets across merges.
     */
    override fun hashCode(): Int {
        var result = rangeStart.hashCode()
        result = 31 * result + rangeEnd.hashCode()
        result = 31 * result + prevSyncDone.hashCode()
        return result
    }

    override fun toString(): String = "MessageChunk(range=[$rangeStart-$rangeEnd], prevSyncDone=$prevSyncDone)"

    companion object {
        /**
         * Creates a MessageChunk from a set of messages.
         * @param messages The set of messages to make a certain chunk out of.
         * @param prevSyncDone The prevSyncDone of the returned MessageChunk.
         * @return A MessageChunk, or null if [messages] is empty.
         */
        fun fromMessages(messages: List<BaseMessage2>, prevSyncDone: Boolean = false): MessageChunk? {
            Logger2.dev("messages count: ${messages.count()}, prevSyncDone: $prevSyncDone")
            // Only the first and last createdAt are read, so messages must be sorted by createdAt
            // in either direction. For [300, 100, 200] the result is [200, 300], which misses 100.
            if (messages.isEmpty()) return null
            return MessageChunk(
                rangeStart = minOf(messages.first().createdAt, messages.last().createdAt),
                rangeEnd = maxOf(messages.first().createdAt, messages.last().createdAt),
                prevSyncDone = prevSyncDone
            )
        }
    }
}
