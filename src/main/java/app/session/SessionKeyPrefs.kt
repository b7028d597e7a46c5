package app.session

import android.content.Context
import android.content.SharedPreferences
import android.util.Base64
import app.command2.AesCipher
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * Where a user's session key is kept between runs, in the form Session.restore reads it back:
 * PREFERENCE_KEY_SEED holds the NO_WRAP Base64 of the UTF-8 user id, PREFERENCE_KEY_SESSION_KEY
 * the key info as JSON ("session_key", and "services" joined by commas), encrypted with the seed.
 */
internal class SessionKeyPrefs(context: Context) {
    /** The preferences the session key is kept in. */
    val preferences: SharedPreferences = context.getSharedPreferences("chat_session_key", Context.MODE_PRIVATE)

    /** Keeps [keyInfo] as the session key of [userId]. */
    fun save(userId: String, keyInfo: SessionKeyInfo) {
        val seed = Base64.encodeToString(userId.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
        val json = JsonObject().apply {
            addProperty("session_key", keyInfo.sessionKey)
            addProperty("services", keyInfo.services.joinToString(",") { it.value })
        }
        preferences.edit()
            .putString("PREFERENCE_KEY_SEED", seed)
            .putString("PREFERENCE_KEY_SESSION_KEY", AesCipher.encrypt(seed, json.toString()))
            .apply()
    }
}
