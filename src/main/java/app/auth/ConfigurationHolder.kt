package app.auth

import android.content.SharedPreferences
import org.json.JSONObject

/**
 * The chat UI kit's screen configuration, saved in [preferences] under [preferenceKey]
 * (MultiTaskRunnable kind 17 loads it).
 */
class ConfigurationHolder(val preferenceKey: String) {
    var preferences: SharedPreferences? = null
    var configuration: JSONObject? = null
}
