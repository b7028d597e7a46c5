package config

import android.content.Context

/**
 * The chat UI kit's stored settings for one chat application. The settings of another application
 * (a different app id than the one last initialised) are not carried over.
 */
class ConfigRepository(context: Context, val appId: String) {
    private val prefs = context.getSharedPreferences("com.sendbird.uikit.config", Context.MODE_PRIVATE)

    /**
     * Remembers [appId] as the current application; when it differs from the stored one, the stored
     * settings are cleared first. Returns whether they were cleared.
     */
    fun switchToCurrentApp(): Boolean {
        val saved = prefs.getString(KEY_APP_ID, null)
        if (saved == appId) return false
        prefs.edit().clear().putString(KEY_APP_ID, appId).apply()
        return saved != null
    }

    private companion object {
        const val KEY_APP_ID = "KEY_CURRENT_APPID"
    }
}
