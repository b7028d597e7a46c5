package app.notification

import org.json.JSONObject

/** The notification channel's theme settings as the server sends them: one JSON object. */
class ChannelSettingsParser(val settings: JSONObject) {
    companion object {
        /** Throws JSONException when [json] is not a JSON object. */
        @JvmStatic
        fun parseSettings(json: String): ChannelSettingsParser = ChannelSettingsParser(JSONObject(json))
    }
}
