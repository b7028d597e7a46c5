/*
 * Gson adapter for Poll: encoding returns Poll.toJson, and decoding hands the tree with the
 * current ConnectionHelper state to Poll.Deserializer.fromJson.
 */
package poll

import chat.json.JsonTypeAdapter as AbstractJsonEncoder
import chat.init.ConnectionHelper
import com.sendbird.android.shadow.com.google.gson.JsonObject

class PollTypeAdapter : AbstractJsonEncoder<Poll>() {
    override fun toJsonTree(instance: Poll): JsonObject {
        return instance.toJson()
    }

    override fun decodeJsonTree(element: JsonObject): Poll {
        return Poll.Deserializer.fromJson(ConnectionHelper.getInstance(false).state, element)
    }
}
