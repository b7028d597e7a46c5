/*
 * Keeps a paged message search whose keyword, filters and cursor are read from, and written back
 * to, a Gson JsonObject by MessageListParamsSerializer. next checks isLoading and hasNext, builds
 * a MessageSearchRequest from the fields and sends it asynchronously with a ResponseHandler2 that
 * carries this query and the caller's handler. Given the answer, processQueries turns it into
 * messages through page, clears isLoading and dispatches the result or error. token, hasNext and
 * totalCount are mutable paging state that each page moves forward. EmptyResultHandler and
 * QueryInProgressHandler are the fixed replies next dispatches when it sends no request.
 */
package app.query

import app.channel.broadcast.MessageListResultHandler
import chat.json.JsonTypeAdapter as AbstractJsonEncoder
import chat.init.ConnectionHelper
import com.sendbird.android.shadow.com.google.gson.JsonObject
import error.SendbirdException
import app.util.putOptional
import app.channel.ChannelEventHandler
import app.channel.state.ChatContext
import app.channel2.ChannelType
import app.search.MessageSearch.SearchOrder
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import message.BaseMessage2
import message.MessageFactory
import search.MessageSearchRequest
import util.executor.ApiResult
import util.executor.ResponseDispatcher
import app.channel2.ResponseHandler2

/**
 * The chat SDK's message search, as its serializer (MessageListParamsSerializer) keeps it: the
 * keyword [query] with its filters, and where the paging stands ([token], [hasNext], [totalCount]).
 * [next] asks the server for the following page of matching messages (MessageSearchRequest).
 */
class ChannelEventRouter internal constructor(
    private val context: ChatContext,
    private val channelManager: ChannelEventHandler,
    json: JsonObject
) {
    /**
     * Defaults to true when has_next is absent, so a newly built query fetches its first page on
     * the first next call.
     */
    var hasNext: Boolean = json.primitive("has_next")?.asBoolean ?: true
    var token: String? = json.primitive("token")?.asString
    /**
     * -1 stands for no known total; page keeps the previous value whenever an answer omits
     * total_count.
     */
    var totalCount: Int = json.primitive("total_count")?.asInt ?: -1
    val limit: Int = json.primitive("limit")?.asInt ?: 20
    val reverse: Boolean = json.primitive("reverse")?.asBoolean ?: false
    val query: String = json.primitive("query")?.asString ?: ""
    val exactMatch: Boolean = json.primitive("exact_match")?.asBoolean ?: false
    val channelUrl: String? = json.primitive("channel_url")?.asString
    val customType: String? = json.primitive("custom_type")?.asString
    val messageTsFrom: Long = json.primitive("message_ts_from")?.asLong ?: 0L
    /**
     * Together with the 0L default for the start, an absent range covers every timestamp.
     */
    val messageTsTo: Long = json.primitive("message_ts_to")?.asLong ?: Long.MAX_VALUE
    /**
     * An absent or unmatched sort_field falls back to SCORE; for example "foo" equals no
     * SearchOrder value and gives SCORE.
     */
    val sortField: SearchOrder = SearchOrder.values().firstOrNull { it.value == json.primitive("sort_field")?.asString } ?: SearchOrder.SCORE
    val advancedQuery: Boolean = json.primitive("advanced_query")?.asBoolean ?: false
    /**
     * Only a JSON array is mapped, and each element is read with asString; any other JSON type
     * under target_fields leaves the list null.
     */
    val targetFields: List<String>? = (json.get("target_fields") as? JsonArray)?.map { it.asString }

    /**
     * Volatile so that the reset done when an answer arrives is seen by a later next call on
     * another thread; processQueries, in the companion, can still use the private setter.
     */
    @Volatile
    var isLoading: Boolean = false
        private set

    /** The next page of messages that match; none once the last page came, an error while one loads. */
    @Synchronized
    fun next(handler: MessageListResultHandler) {
        // A call made while a request is pending gets the in-progress error, and no second request
        // goes out.
        if (isLoading) return ResponseDispatcher.dispatch(QueryInProgressHandler, handler)
        // Checked after isLoading, so once the last page has arrived each further call gets an
        // empty list and no error.
        if (!hasNext) return ResponseDispatcher.dispatch(EmptyResultHandler, handler)
        // Set before sending and cleared only in processQueries; because next is synchronized, two
        // callers cannot both pass the checks.
        isLoading = true
        val request = MessageSearchRequest(
            query, channelUrl, customType, targetFields, limit, token, messageTsFrom, messageTsTo,
            sortField.value, reverse, exactMatch, advancedQuery, context.currentUser
        )
        context.requestQueue.sendRequestAsync(request, null, ResponseHandler2(1, this, handler))
    }

    /** The messages of a result page; the paging state moves on to the page after it. */
    private fun page(json: JsonObject?): List<BaseMessage2> {
        // A null answer or a missing end_cursor clears token, and hasNext then defaults to false,
        // which ends paging.
        token = json?.primitive("end_cursor")?.asString
        hasNext = json?.primitive("has_next")?.asBoolean ?: false
        totalCount = json?.primitive("total_count")?.asInt ?: totalCount
        return (json?.get("results") as? JsonArray)?.mapNotNull { element ->
            val message = element.asJsonObject
            // Results without a channel_url are skipped rather than built.
            val url = message.primitive("channel_url")?.asString ?: return@mapNotNull null
            // A missing or unknown channel_type is treated as GROUP.
            val type = ChannelType.values().firstOrNull { it.value == message.primitive("channel_type")?.asString } ?: ChannelType.GROUP
            MessageFactory.create(context, channelManager, message, url, type)
        } ?: emptyList()
    }

    /**
     * The safe cast gives null for a missing key and for values that are not primitives, so
     * callers fall back to defaults instead of throwing.
     */
    private fun JsonObject.primitive(key: String): JsonPrimitive? = get(key) as? JsonPrimitive

    companion object {
        /** Hands [handler] the page that the search's answer [result] holds, or its error. */
        @JvmStatic
        fun processQueries(query: ChannelEventRouter, handler: MessageListResultHandler, result: ApiResult<JsonObject>) {
            // Success gives the page's messages with a null error; Failure gives null messages
            // with the exception.
            val (messages, e) = when (result) {
                is ApiResult.Success -> query.page(result.value) to null
                is ApiResult.Failure -> null to result.exception
            }
            // Cleared before dispatching, so a handler that calls next from its callback is not
            // refused as in progress.
            query.isLoading = false
            ResponseDispatcher.dispatch({ h: MessageListResultHandler -> h.onResult(messages, e) }, handler)
        }
    }
}

//region MessageListParamsSerializer
class MessageListParamsSerializer : AbstractJsonEncoder<ChannelEventRouter>()
{
    override fun decodeJsonTree(json:JsonObject):ChannelEventRouter
    {
        val mainThread = ConnectionHelper.getChatMain(false)
        val chatHandler = ConnectionHelper.getChatMain(false)
        val chatManager = mainThread.state
        val chatClient = chatHandler.localCache
        return ChannelEventRouter(chatManager, chatClient, json)
    }

    /**
     * Writes each field under the same key the constructor reads, with sortField stored as its
     * value string, so decoding this output rebuilds the query at the same paging position.
     */
    override fun toJsonTree(msgParams:ChannelEventRouter):JsonObject
    {
        val json = JsonObject()
        with(json)
        {
            addProperty("has_next", msgParams.hasNext)
            addProperty("token", msgParams.token)
            addProperty("total_count", msgParams.totalCount)
            addProperty("limit", msgParams.limit)
            addProperty("reverse", msgParams.reverse)
            addProperty("query", msgParams.query)
            addProperty("exact_match", msgParams.exactMatch)
            putOptional("channel_url", msgParams.channelUrl);
            putOptional("custom_type", msgParams.customType);
            addProperty("message_ts_from", msgParams.messageTsFrom)
            addProperty("message_ts_to", msgParams.messageTsTo)
            addProperty("sort_field", msgParams.sortField.value)
            addProperty("advanced_query", msgParams.advancedQuery)
            
            // A null targetFields stays null; otherwise a copy of its elements is passed to
            // putOptional.
            val targetFields = msgParams.targetFields?.map {it}
            putOptional("target_fields", targetFields)
        }
        return json
    }
}
//endregion

object EmptyResultHandler : Function1<MessageListResultHandler, Unit>
{
    override fun invoke(p1:MessageListResultHandler)
    { p1.onResult(emptyList(), null) }
}

object QueryInProgressHandler : Function1<MessageListResultHandler, Unit>
{
    override fun invoke(p1:MessageListResultHandler)
    { p1.onResult(null, SendbirdException("Query in progress.", 800170)) }
}
