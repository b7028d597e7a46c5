package app.config

import org.json.JSONObject

/**
 * The chat UI kit's configuration as JSON: [globalSettings] hold for every screen, [settings] are
 * the screens' own. Empty ones stand for the defaults.
 */
class Configurations(val globalSettings: JSONObject = JSONObject(), val settings: JSONObject = JSONObject()) {
    companion object {
        @JvmStatic
        fun fromJson(json: String): Configurations {
            val root = JSONObject(json)
            return Configurations(root.optJSONObject("globalSettings") ?: JSONObject(), root.optJSONObject("settings") ?: JSONObject())
        }
    }
}
