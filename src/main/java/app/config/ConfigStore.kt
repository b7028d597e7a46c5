package app.config

import org.json.JSONObject

/** The chat UI kit's global settings in force, as the last loaded configuration gave them. */
object ConfigStore {
    @Volatile
    var globalSettings: JSONObject = JSONObject()
        private set

    @JvmStatic
    fun update(settings: JSONObject) {
        globalSettings = settings
    }
}
