/*
 * Turns a JSON API result into a callback action. In type 0, a successful response has its
 * optional next token and has_more flag read out, and both keys are removed from the object. The
 * remaining object is wrapped with those two values in a ChannelMessageAction and dispatched to a
 * ChannelUrlResultHandler. A failure is dispatched as an ErrorResultAction. Any other type passes
 * the raw result straight to a function callback.
 */
package chat.init

import app.channel.broadcast.ChannelUrlResultHandler
import app.channel2.JsonPayloadWrapper
import app.command3.ResultCallback
import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import util.executor.ApiResult
import util.executor.ResponseDispatcher

/**
 * The handler is cast according to type: a ChannelUrlResultHandler for 0, and a function taking
 * the ApiResult otherwise.
 */
internal class ResponseHandler(
    private val handler: Any,
    private val type: Int,
) : ResultCallback<JsonObject> {
    override fun onResult(
        result: ApiResult<JsonObject>,
    ) {
        when (type) {
            0 -> {
                val handler = handler as ChannelUrlResultHandler
                if (result is ApiResult.Success<*>) {
                    val jsonResult = result.value as JsonObject
                    // Stays null when the key is absent or cannot be read, so a missing cursor
                    // reaches the action as null.
                    var nextMessage: String? = null
                    if (jsonResult.has("next")) {
                        try {
                            val next = jsonResult.get("next")
                            when (next) {
                                is JsonPrimitive -> {
                                    val element: JsonElement = jsonResult.get("next")
                                    try {
                                        // Numbers and booleans are primitives too, so asString
                                        // returns their text form; for example, 42 becomes "42".
                                        nextMessage = element.asString
                                    } catch (e: Exception) {
                                        if (element !is JsonNull) {
                                            Logger2.dev("Json parse expected : ${String::class.java.simpleName}, actual: ${element}")
                                        }
                                    }
                                }
                                // Objects and arrays cannot be read as a string; the failed cast is logged below.
                                is JsonObject,
                                is JsonArray -> {
                                    nextMessage = jsonResult.get("next") as String
                                }
                                else -> Unit
                            }
                        } catch (e: Exception) {
                            // Any exception from the branch above is logged here and leaves
                            // nextMessage unchanged, so parsing goes on to has_more.
                            Logger2.debugException(e)
                        }
                    }

                    var hasMoreMessage: Boolean? = null
                    if (jsonResult.has("has_more")) {
                        try {
                            val hasMore = jsonResult.get("has_more")
                            if (hasMore is JsonPrimitive) {
                                val element: JsonElement = jsonResult.get("has_more")
                                try {
                                    // On a non-boolean primitive, asBoolean compares the text
                                    // case-insensitively with "true", so "TRUE" gives true while
                                    // "yes" or 1 gives false.
                                    hasMoreMessage = element.asBoolean
                                } catch (e: Exception) {
                                    if (element !is JsonNull) {
                                        Logger2.dev("Json parse expected : ${Boolean::class.javaObjectType.simpleName}, actual: ${element}")
                                    }
                                }
                            } else if (hasMore is JsonObject || hasMore is JsonArray) {
                                // As with next, an object or array cannot be cast to Boolean, so
                                // the exception is caught below and hasMoreMessage stays null.
                                hasMoreMessage = hasMore as Boolean
                            }
                        } catch (e: Exception) {
                            Logger2.debugException(e)
                        }
                    }
                    // A missing or unreadable flag becomes false, so the action always receives a
                    // non-null Boolean.
                    val hasMore = hasMoreMessage ?: false
                    // map is the same object as jsonResult, so removing the keys here also strips
                    // them from the payload wrapped below; the removals must stay after both
                    // reads.
                    val map = jsonResult
                    map.remove("next")
                    map.remove("has_more")

                    // For example, {"messages":[],"next":"abc","has_more":true} yields the payload
                    // {"messages":[]}, hasMore true and next "abc".
                    val channelMessageAction = ChannelMessageAction(
                        JsonPayloadWrapper(jsonResult, 1),
                        hasMore,
                        nextMessage
                    )
                    ResponseDispatcher.dispatch(
                        channelMessageAction,
                        handler
                    )
                } else if (result is ApiResult.Failure) {
                    ResponseDispatcher.dispatch(
                        ErrorResultAction(result),
                        handler
                    )
                }
            }
            else -> {
                // Other types forward success and failure alike, with no parsing and no
                // ResponseDispatcher.
                val callback = handler as ((ApiResult<JsonObject>) -> Unit)
                callback.invoke(result)
            }
        }
    }
}
