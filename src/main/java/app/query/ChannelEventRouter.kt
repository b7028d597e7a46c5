package app.query

import app.channel.broadcast.MessageListResultHandler
import app.serialization.json.AbstractJsonEncoder
import chat.init.ConnectionHelper
import com.sendbird.android.shadow.com.google.gson.JsonObject
import error.SendbirdException
import app.model2.putCollection
import app.model2.putOptional

//region MessageListParamsSerializer
class MessageListParamsSerializer : AbstractJsonEncoder<MessageListParams>()
{
    override fun decodeJsonTree(json:JsonObject):MessageListParams
    {
        // Decoding reads state and localCache from the current chat main, both fetched with
        // getChatMain(false).
        val mainThread = ConnectionHelper.getChatMain(false)
        val chatHandler = ConnectionHelper.getChatMain(false)
        val chatManager = mainThread.state
        val chatClient = chatHandler.localCache
        return MessageListParams(chatManager, chatClient, json)
    }

    override fun toJsonTree(msgParams:MessageListParams):JsonObject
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
            // The sort field is written as its value, not its enum name.
            addProperty("sort_field", msgParams.sortField.value)
            addProperty("advanced_query", msgParams.advancedQuery)
            
            // A null targetFields stays null; otherwise a copy of its elements is passed to
            // putCollection.
            val targetFields = msgParams.targetFields?.map {it}
            putCollection("target_fields", targetFields)
        }
        return json
    }
}
//endregion

object EmptyResultHandler : Function1<MessageListResultHandler, Unit>
{
    /**
     * Reports an empty result with no error.
     */
    override fun invoke(p1:MessageListResultHandler)
    { p1.onResult(emptyList(), null) }
}

object QueryInProgressHandler : Function1<MessageListResultHandler, Unit>
{
    /**
     * Reports failure only: no list, and an exception with code 800170.
     */
    override fun invoke(p1:MessageListResultHandler)
    { p1.onResult(null, SendbirdException("Query in progress.", 800170)) }
}
