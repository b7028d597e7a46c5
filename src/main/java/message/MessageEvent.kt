package message

import com.sendbird.android.shadow.com.google.gson.JsonObject

/** A JSON object the chat server answered a request with, kept as it came. */
class MessageEvent(val json: JsonObject)
