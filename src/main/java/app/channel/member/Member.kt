/*
 * Builds a group-channel member from a user's JSON: User reads the user part, and each member
 * field comes from its own key, with a default when the key is absent or not a primitive.
 */
package app.channel.member

import app.channel.state.ChatContext
import app.channel2.MemberRoleFilter
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

/**
 * A user as a member of a group channel: the user's JSON plus state (joined, invited), role,
 * muted flag and the block relations with the current user.
 */
class Member internal constructor(context: ChatContext, data: JsonObject) : User(context, data) {

    /**
     * A missing state key falls back to JOINED.
     */
    internal var memberState: MemberState =
        MemberState.findOrDefault((data.get("state") as? JsonPrimitive)?.asString, MemberState.JOINED)

    internal var role: MemberRoleFilter = MemberRoleFilter.fromValue((data.get("role") as? JsonPrimitive)?.asString)

    /**
     * Absent flags read as false; only code in this module can change them, as
     * BlockedByUserChannelUpdate does for isBlockingMe.
     */
    var isMuted: Boolean = (data.get("is_muted") as? JsonPrimitive)?.asBoolean ?: false
        internal set

    var isBlocked: Boolean = (data.get("is_blocked_by_me") as? JsonPrimitive)?.asBoolean ?: false
        internal set

    var isBlockingMe: Boolean = (data.get("is_blocking_me") as? JsonPrimitive)?.asBoolean ?: false
        internal set

    /**
     * Writes the member fields back under the keys the constructor reads, on top of the user's
     * JSON.
     */
    override fun toJsonObject(): JsonObject = super.toJsonObject().apply {
        addProperty("state", memberState.value)
        addProperty("role", role.value)
        addProperty("is_muted", isMuted)
        addProperty("is_blocked_by_me", isBlocked)
        addProperty("is_blocking_me", isBlockingMe)
    }

    override fun toString(): String =
        "Member2(state=$memberState, role=$role, isMuted=$isMuted, isBlocked=$isBlocked, " +
            "isBlockingMe=$isBlockingMe) ${super.toString()}"
}
