/*
 * Routes one JSON API result to one of three response paths, chosen by the integer kind given at
 * construction, and casts owner and extra to the types that path expects. Kind 0 writes a group
 * channel into the cache on success and notifies a completion handler. Kind 1 passes the result to
 * ChannelEventRouter.processQueries. Any other kind parses a page of users, updates the query
 * state's token, hasMore and isLoading fields, and delivers the users or the error through
 * ResponseDispatcher. If owner or extra does not match the kind, the casts fail.
 */
package app.channel2

import app.channel.broadcast.CompletionNotifier
import app.channel.broadcast.MessageListResultHandler
import app.channel.broadcast.RecipientListHandler
import app.channel.member.User
import app.command3.ResultCallback
import app.log.Logger2
import app.query.ChannelEventRouter
import chat.channel.request.ChannelListResultDelivery
import chat.channel.request.ErrorResultDeliveryA
import chat.channel.request.MemberListQueryState
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import util.executor.ApiResult
import util.executor.ResponseDispatcher

/**
 * kind chooses the branch in onResult. owner and extra are untyped so that one callback class can
 * carry the context objects for every branch.
 */
class ResponseHandler2(val kind: Int, val owner: Any?, val extra: Any?) : ResultCallback<JsonObject> {
    override fun onResult(result: ApiResult<JsonObject>) {
        // Any kind other than 0 or 1, including negative values, takes the member-list branch.
        when (kind) {
            0 -> {
                val groupChannel = owner as GroupChannel
                val handler = extra as CompletionNotifier
                when (result) {
                    is ApiResult.Success -> {
                        val value = result.value as JsonObject
                        val upsertedChannel = groupChannel.channelManager.cacheManager.createOrUpdateChannel(ChannelType.GROUP, value, false, true) as GroupChannel
                        // On success, ClearInvokeSeven is dispatched to the handler. On failure,
                        // onComplete receives result.exception, so that argument is the only
                        // difference the handler sees.
                        ResponseDispatcher.dispatch(ClearInvokeSeven, handler)
                    }
                    is ApiResult.Failure -> ResponseDispatcher.dispatch({ it.onComplete(result.exception) }, handler)
                    else -> return
                }
            }
            1 -> {
                // Nothing is parsed here. The router and its result handler get the raw result
                // unchanged.
                ChannelEventRouter.processQueries(owner as ChannelEventRouter, extra as MessageListResultHandler, result)
            }
            else -> {
                val queryState = owner as MemberListQueryState
                val resultHandler = extra as RecipientListHandler
                when (result) {
                    is ApiResult.Success -> {
                        val json1 = result.value as JsonObject?
                        // Pagination token; an empty token means there are no further pages.
                        val nextToken = json1?.let {
                            // A primitive "next" gives its string form. In every other case next
                            // stays null, and any exception is logged instead of thrown.
                            var next: String? = null
                            if (it.has("next")) {
                                try {
                                    val element = it.get("next")
                                    if (element is JsonPrimitive) {
                                        val primitive = it.get("next")
                                        try {
                                            next = primitive.asString
                                        } catch (e: Exception) {
                                            if (primitive !is JsonNull) {
                                                Logger2.dev("Json parse expected : " + String::class.java.simpleName +
                                                        ", actual: " + primitive)
                                            }
                                        }
                                    } else if (element is JsonObject || element is JsonArray) {
                                        next = it.get("next") as String
                                    }
                                } catch (e: Exception) {
                                    Logger2.debugException(e)
                                }
                            }
                            // For example, {"next":"abc"} gives "abc". A missing key, an
                            // unreadable value or a null body gives "", which then clears hasMore.
                            next ?: ""
                        } ?: ""

                        queryState.token = nextToken
                        // hasMore is only cleared here and never set back to true, so a non-empty
                        // token leaves the earlier value in place.
                        if (nextToken.isEmpty()) queryState.hasMore = false

                        // One empty array is the fallback both when "users" is absent or
                        // unreadable and when the body itself is null.
                        val emptyUsers = JsonArray()
                        val jsonArray: JsonArray = json1?.let {
                            var arr: JsonArray? = null
                            if (it.has("users")) {
                                try {
                                    val element = it.get("users")
                                    if (element is JsonPrimitive) {
                                        val primitive = it.get("users")
                                        try {
                                            arr = primitive.asJsonArray
                                        } catch (e: Exception) {
                                            if (primitive !is JsonNull) {
                                                Logger2.dev("Json parse expected : " + JsonArray::class.java.simpleName +
                                                        ", actual: " + primitive)
                                            }
                                        }
                                    } else if (element is JsonObject || element is JsonArray) {
                                        arr = it.get("users") as JsonArray
                                    }
                                } catch (e: Exception) {
                                    Logger2.debugException(e)
                                }
                            }
                            arr ?: emptyUsers
                        } ?: emptyUsers

                        // Only JSON objects become users. JSON nulls are dropped without a log
                        // line, and other entries are logged and dropped. For example, [{...},
                        // null, 5] yields one user and one log line.
                        val results = ArrayList<JsonObject>()
                        for (item in jsonArray) {
                            if (item is JsonObject) results.add(item)
                            else {
                                if (item !is JsonNull) {
                                    Logger2.dev("Json parse expected : " + JsonObject::class.java.simpleName +
                                            ", actual: " + item)
                                }
                            }
                        }
                        // Each User is built with the context held by the query state.
                        val users = results.map { User(queryState.context, it) }
                        // isLoading is cleared before dispatch in both outcomes, so the state no
                        // longer reports loading when delivery runs.
                        queryState.isLoading = false
                        ResponseDispatcher.dispatch(ChannelListResultDelivery(users), resultHandler)
                    }
                    is ApiResult.Failure -> {
                        queryState.isLoading = false
                        // On failure, token and hasMore keep their earlier values, and only
                        // isLoading is reset.
                        ResponseDispatcher.dispatch(ErrorResultDeliveryA(result), resultHandler)
                    }
                    else -> return
                }
            }
        }
    }
}
