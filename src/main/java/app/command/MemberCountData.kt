/*
 * Carries one channel's member-count JSON together with its channel URL and timestamp, and
 * compares entries by value.
 */
package app.command

import com.sendbird.android.shadow.com.google.gson.JsonObject

class MemberCountData(val obj: JsonObject, val channelUrl: String, val timestamp: Long) {
    /** The entry's JSON and time, under the names the channel handler reads them. */
    val json: JsonObject get() = obj
    val ts: Long get() = timestamp

    /**
     * All three fields count, so the same JSON and channel with a different timestamp is a
     * different entry.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MemberCountData) return false

        if (obj != other.obj) return false
        if (channelUrl != other.channelUrl) return false
        if (timestamp != other.timestamp) return false

        return true
    }

    /**
     * Combines the same three fields as equals, so equal entries always hash alike.
     */
    override fun hashCode(): Int {
        var result = obj.hashCode()
        result = 31 * result + channelUrl.hashCode()
        result = 31 * result + timestamp.hashCode()
        return result
    }

    /**
     * The timestamp is printed as ts.
     */
    override fun toString(): String {
        return "GroupChannelMemberCountData(obj=$obj, channelUrl=$channelUrl, ts=$timestamp)"
    }


}
