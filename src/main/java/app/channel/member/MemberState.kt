/*
 * Maps membership strings to states and checks a state against an invitation query filter. The
 * companion lookups compare each constant's value case-insensitively and fall back to a default,
 * which is NONE for findOrNone.
 */
package app.channel.member

import app.chat.query.InvitationQueryFilter

internal enum class MemberState(val value: String) {
    NONE("none"),
    INVITED("invited"),
    JOINED("joined"),
    LEFT("left");

    internal fun matches(myMemberStateFilter: InvitationQueryFilter): Boolean {
        return when (myMemberStateFilter) {
            InvitationQueryFilter.JOINED -> this == JOINED
            // All three invitation filters map to INVITED, because the state itself holds no
            // record of who sent the invite.
            InvitationQueryFilter.INVITED_BY_FRIEND, InvitationQueryFilter.INVITED_BY_NON_FRIEND, InvitationQueryFilter.INVITED -> {
                this == INVITED
            }

            InvitationQueryFilter.ALL -> true
        }
    }

    companion object {
        fun findOrDefault(memberState: String?, defaultValue: MemberState): MemberState {
            for (it in values()) {
                // A null input never equals a constant's value, so null always yields the default.
                if (memberState.equals(it.value, true)) {
                    return it
                }
            }
            return defaultValue
        }

        fun findOrNone(memberState: String?): MemberState {
            return findOrDefault(memberState, MemberState.NONE)
        }
    }

}
