package app.channel2

import app.channel.member.Member2

internal object MemberValuesMapper : (Map<String, Member2>) -> List<Member2> {
    override fun invoke(members: Map<String, Member2>): List<Member2> {
        // Copies the values into a new list; an empty map gives an empty list.
        return members.values.toList()
    }

}
