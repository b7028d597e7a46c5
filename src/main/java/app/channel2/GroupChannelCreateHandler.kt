/*
 * Turns a channel-creation response into a callback result. On success the JSON body is stored
 * through the client's cache manager as a group channel, an is_created flag is read from the body,
 * and a GroupChannelDispatch carrying the channel is dispatched. On failure the dispatch carries
 * the exception instead, and any other result kind dispatches nothing.
 */
package app.channel2

import app.channel.ChannelEventHandler
import app.channel.broadcast.GroupChannelResultHandler
import app.command3.ResultCallback
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonElement
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive
import util.executor.ApiResult as Response
import util.executor.ResponseDispatcher
import app.log.Logger2

class GroupChannelCreateHandler<T>(
    private val client: ChannelEventHandler,
    private val callback: GroupChannelResultHandler
) : ResultCallback<JsonObject> {
    override fun onResult(result: Response<JsonObject>) {
        if (result is Response.Success<JsonObject>) {
            // The result is cast to GroupChannel, so the cache manager must return that type for
            // ChannelType.GROUP input; the two booleans are passed through as given.
            val groupChannel = client.getCacheManager().createOrUpdateChannel(
                ChannelType.GROUP,
                result.value,
                false,
                true
            ) as GroupChannel

            // Stays false unless is_created parses to a Boolean: {"is_created": true} sets it to
            // true, while a missing key or an unreadable value leaves it false.
            var isCreated = false
            result.value?.let { data ->
                val created: Boolean? = if (data.has("is_created")) {
                    // Any exception thrown while reading the value is logged at debug level and
                    // treated as no value.
                    try {
                        when (data.get("is_created")) {
                            is JsonPrimitive -> {
                                val value: JsonElement = data.get("is_created")
                                try {
                                    value.asBoolean
                                } catch (e: Exception) {
                                    if (value !is JsonNull) {
                                        Logger2.debug(
                                            "Json parse expected : " + Boolean::class.javaObjectType.simpleName +
                                                ", actual: " + value
                                        )
                                    }
                                    // A primitive that asBoolean cannot read becomes null; a value
                                    // that is not JsonNull is first logged alongside the expected
                                    // type.
                                    null
                                }
                            }
                            is JsonObject -> data.get("is_created") as Boolean
                            is JsonArray -> data.get("is_created") as Boolean
                            else -> null
                        }
                    } catch (e: Exception) {
                        Logger2.debugException(e)
                        null
                    }
                } else {
                    null
                }
                if (created != null) {
                    isCreated = created
                }
            }
            val createdWrapper = GroupChannelDispatch(channel = groupChannel, error = null)
            ResponseDispatcher.dispatch(createdWrapper, callback)
        } else if (result is Response.Failure) {
            val errorWrapper = GroupChannelDispatch(channel = null, error = result.exception)
            ResponseDispatcher.dispatch(errorWrapper, callback)
        }
    }
}
