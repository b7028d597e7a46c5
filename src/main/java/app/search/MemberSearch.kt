package app.search

import app.channel.broadcast.MemberListHandler
import app.channel.member.Member
import app.channel2.GroupChannel
import chat.channel.request.ChannelMembersQuery
import error.SendbirdException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicReference

/**
 * The member lookup behind the message input's mention suggestions: finds up to [limit] members of
 * [channel] whose nickname starts with the typed query, from the loaded members or, for a channel
 * that keeps no member list, from the server. [showResults] hands the found members of the latest
 * query to [listener].
 */
class MemberSearch(
    val channel: GroupChannel,
    val limit: Int,
    private val listener: ResultListener
) {
    /** Takes the members found for a query. */
    fun interface ResultListener {
        fun onResults(query: String, members: List<*>)
    }

    @Volatile
    var searchEnabled: Boolean = true

    /** The query typed last; results of an older query are dropped. */
    @Volatile
    var lastQuery: String? = null

    /**
     * Runs [query] and waits for its page of members; a failed request throws its exception. It
     * is called off the main thread.
     */
    fun toMemberList(query: ChannelMembersQuery): List<Member?> {
        val latch = CountDownLatch(1)
        val result = AtomicReference<List<Member?>>(emptyList())
        val failure = AtomicReference<Exception?>(null)
        query.execute(object : MemberListHandler {
            override fun onResult(users: List<Member?>?, e: SendbirdException?) {
                if (e != null) failure.set(e) else result.set(users ?: emptyList())
                latch.countDown()
            }
        })
        latch.await()
        failure.get()?.let { throw it }
        return result.get()
    }

    fun showResults(query: String, members: List<*>) {
        if (query == lastQuery) listener.onResults(query, members)
    }

    companion object {
        /** The loaded members whose nickname starts with [query] (any case), at most [limit]. */
        @JvmStatic
        fun filterLoadedMembers(channel: GroupChannel, query: String, limit: Int): List<Member> =
            channel.members.filter { it.nickname?.startsWith(query, ignoreCase = true) == true }.take(limit)
    }
}
