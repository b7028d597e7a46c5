/*
 * Stateless mapper returning the map's members as a new list in the map's value order.
 */
package app.channel2

import app.channel.member.Member

internal object MemberValuesMapper : (Map<String, Member>) -> List<Member> {
    override fun invoke(members: Map<String, Member>): List<Member> {
        return members.values.toList()
    }

}
