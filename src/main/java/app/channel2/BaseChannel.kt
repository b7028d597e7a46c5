package app.channel2

import app.log.Logger2
import app.serialization.json.AbstractJsonEncoder
import chat.init.ConnectionHelper
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonNull
import com.sendbird.android.shadow.com.google.gson.JsonObject
import com.sendbird.android.shadow.com.google.gson.JsonPrimitive

internal sealed class BaseChannel {
    internal class BaseChannelTypeAdapter : AbstractJsonEncoder<BaseChannel>() {
        override fun toJsonTree(instance: BaseChannel): JsonObject {
            return toJsonObject(instance)
        }

        /**
         * Returns null when "channel_type" is missing, unreadable or throws while being read;
         * otherwise the channel is resolved through the local channel cache.
         */
        override fun decodeJsonTree(jsonObject: JsonObject): BaseChannel? {
            val channelType: String? = if (jsonObject.has("channel_type")) {
                try {
                    when (jsonObject.get("channel_type")) {
                        is JsonPrimitive -> {
                            val value = jsonObject.get("channel_type")
                            try {
                                value.asString
                            } catch (e: Exception) {
                                // A JSON null is an expected absence, so only other unreadable
                                // primitives get logged.
                                if (value !is JsonNull) {
                                    Logger2.dev("Json parse expected : " + String::class.java.simpleName + ", actual: " + value)
                                }
                                null
                            }
                        }
                        is JsonObject -> {
                            jsonObject.get("channel_type") as String
                        }
                        is JsonArray -> {
                            jsonObject.get("channel_type") as String
                        }
                        else -> null
                    }
                } catch (e: Exception) {
                    // Any failure while reading the type is logged and treated as no type, so
                    // decoding yields null rather than throwing.
                    Logger2.debugException(e)
                    null
                }
            } else {
                null
            }

            // The cache is called with creation allowed and update disallowed, and its result is
            // cast to BaseChannel.
            return channelType?.let { type ->
                ConnectionHelper.getChatMain(false)
                    .localCache
                    .getChannelCache()
                    .loadChannel(ChannelType.fromValue(type), jsonObject, allowNew = true, allowUpdate = false) as BaseChannel
            }
        }
    }
}
