/*
 * Pages through a channel's member list. The constructor copies the page size, filters and order
 * out of the params, and each call to execute sends one request carrying the current token. If a
 * request is already running, or hasMore is false, the handler gets an immediate callback and no
 * request is sent. The shared state is token, hasMore and inProgress, and execute reads and
 * changes it while holding the object's lock.
 */
package chat.channel.request

class ChannelMembersQuery(
    val context: app.channel.state.ChatContext,
    val channelUrl: String,
    params: app.channelquery.MemberListQueryParams
) {
    /**
     * Empty for the first page; each request sends whatever value this holds at the time of the
     * call.
     */
    var token: String = ""

    var hasMore: Boolean = true
    var inProgress: Boolean = false

    /**
     * These values are read from params once, at construction, so changing params afterwards does
     * not change this query.
     */
    val orderType: OrderType = params.order
    val operatorFilter: OperatorFilter = params.operatorFilter
    val mutedFilter: MutedFilter = params.mutedMemberFilter
    val sortOrder: app.chat.query.InvitationListFilter = params.memberStateFilter
    val customType: String? = params.nicknameStartsWithFilter
    val limit: Int = params.limit

    // Loads the next page; fails while a request is running and returns an empty list once there is nothing more.
    @Synchronized
    fun execute(
        handler: app.channel.broadcast.MemberListHandler
    ) {
        // The check and the set below run under the same lock, so at most one request per query is
        // started at a time.
        if (inProgress) {
            util.executor.ResponseDispatcher.dispatch(ExecuteFailureCallback, handler)
            return
        }

        if (!hasMore) {
            util.executor.ResponseDispatcher.dispatch(ExecuteEmptyCallback, handler)
            return
        }

        // Set before sending, so a second call made during the request gets the in-progress
        // failure.
        inProgress = true
        val request = chat.query.ChannelMembersRequest(
            channelUrl,
            token,
            limit,
            operatorFilter,
            mutedFilter,
            orderType,
            sortOrder,
            customType)
        // The query itself is handed to the response callback along with the handler.
        context.requestQueue.sendRequestAsync(request, null, com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor.helper.DispatchingCallback(1, this, handler))
    }

    /**
     * Each order choice is paired with its string form.
     */
    enum class OrderType(val value: String) {
        MEMBER_NICKNAME_ALPHABETICAL("member_nickname_alphabetical"),
        OPERATOR_THEN_MEMBER_ALPHABETICAL("operator_then_member_alphabetical")
    }

    companion object {
        /**
         * These objects hold no state, so one instance serves every handler.
         */
        object ExecuteFailureCallback : ((app.channel.broadcast.MemberListHandler) -> Unit) {
            override fun invoke(handler: app.channel.broadcast.MemberListHandler) {
                handler.onResult(null, error.SendbirdException("Query in progress.", 800170))
            }
        }

        object ExecuteEmptyCallback : ((app.channel.broadcast.MemberListHandler) -> Unit) {
            override fun invoke(handler: app.channel.broadcast.MemberListHandler) {
                handler.onResult(emptyList(), null)
            }
        }
    }
}
