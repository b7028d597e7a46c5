/*
 * Holds one user's session key together with the services it covers, and saves replacements
 * through SessionKeyPrefs. setSessionKey2 accepts a new key only if the summed weight of its
 * services is at least that of the current key. restore rebuilds a Session from shared
 * preferences. It first checks that the stored seed is the Base64 form of this user id, then
 * decrypts and parses the stored key. Equality and hashing cover all three properties.
 */
package app.session

import android.content.SharedPreferences
import android.util.Base64
import app.command2.AesCipher
import app.log.Logger2
import com.sendbird.android.shadow.com.google.gson.JsonObject
import json.JsonConverter
import service.ServiceType

internal class Session(
    val userId: String,
    var sessionKeyInfo: SessionKeyInfo?,
    val sessionKeyPrefs: SessionKeyPrefs,
) {
    /**
     * Returns an empty list while no key is set.
     */
    val services: List<ServiceType>
        get() = sessionKeyInfo?.services ?: emptyList()

    @Synchronized
    fun setSessionKey2(seskeyinfo: SessionKeyInfo): Boolean {
        Logger2.debug(">> Session::setSessionKey(), current service=${sessionKeyInfo?.services}, new service=${seskeyinfo.services}")

        // With no current key, any new key is accepted. Example: current [Chat, Feed] weighs 2+1=3
        // and new [Chat] weighs 2, so the new key is rejected with false and nothing is saved.
        // Equal sums do replace the current key.
        sessionKeyInfo?.let { keyInfo ->
            val currentServicePriority = keyInfo.services.sumOf { it.weight }
            val newServicePriority = seskeyinfo.services.sumOf { it.weight }
            if (currentServicePriority > newServicePriority) {
                Logger2.debug("Current service priority is higher than new one. Skip setting session key.")
                return false
            }
        }

        // The field is updated before the key is persisted, all inside the synchronized block.
        sessionKeyInfo = seskeyinfo
        sessionKeyPrefs.save(userId, seskeyinfo)
        return true
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Session) return false

        if (userId != other.userId) return false
        // SessionKeyInfo defines no equals, so this comparison passes only when both sessions hold
        // the same key object, or both hold null.
        if (sessionKeyInfo != other.sessionKeyInfo) return false
        if (sessionKeyPrefs != other.sessionKeyPrefs) return false

        return true
    }

    override fun hashCode(): Int {
        var result = userId.hashCode()
        result = 31 * result + (sessionKeyInfo?.hashCode() ?: 0)
        result = 31 * result + sessionKeyPrefs.hashCode()
        return result
    }

    override fun toString(): String {
        return "Session(userId=$userId, sessionKeyInfo=$sessionKeyInfo, sessionKeyPrefs=$sessionKeyPrefs)"
    }

    companion object SessionFactory {
        /** How much a key's services count when a new key would replace it: chat above feed. */
        private val ServiceType.weight: Int
            get() = if (this == ServiceType.Chat) 2 else 1


        fun restore(userId: String, sessionKeyPrefs: SessionKeyPrefs): Session {
            // The preferences object must be a SharedPreferences, otherwise the cast throws a
            // ClassCastException.
            val preferences = sessionKeyPrefs.preferences as SharedPreferences
            // An empty seed is treated the same as a missing one, and restore then yields a
            // session with no key.
            val seed = preferences.getString("PREFERENCE_KEY_SEED", null)?.takeIf { it.isNotEmpty() }
            val sessionKey: SessionKeyInfo? = run restoring@{
                if (seed == null) return@restoring null
                // NO_WRAP keeps a line break out of the encoding, so it can be compared exactly
                // with the stored seed.
                val encodedUserId = Base64.encodeToString(userId.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
                if (encodedUserId != seed) {
                    // Stored data belongs to another user
                    preferences.edit().clear().apply()
                    return@restoring null
                }
                // A missing or empty encrypted value yields no key, but the stored preferences are
                // kept.
                val encrypted = preferences.getString("PREFERENCE_KEY_SESSION_KEY", null)?.takeIf { it.isNotEmpty() }
                    ?: return@restoring null
                try {
                    // The seed itself is passed to the cipher as the decryption key input.
                    val decrypted = AesCipher.decrypt(seed, encrypted)
                    val jsonObject: JsonObject = try {
                        JsonConverter.instance.fromJson(JsonObject::class.java, decrypted)
                    } catch (e: Exception) {
                        // Value is not JSON: treat it as a bare session key for chat and feed
                        return@restoring SessionKeyInfo(decrypted!!, listOf(ServiceType.Chat, ServiceType.Feed))
                    }
                    // May still yield null when the JSON lacks either field.
                    SessionKeyInfo.fromJson(jsonObject)
                } catch (e: Exception) {
                    // Any decryption or parsing failure is logged and leaves the key null. Restore
                    // still returns a Session.
                    Logger2.warnex(e)
                    null
                }
            }

            // The key is copied into a new SessionKeyInfo. restore always returns a Session,
            // possibly without a key.
            return Session(userId, sessionKey?.let { SessionKeyInfo(it.sessionKey, it.services) }, sessionKeyPrefs)
        }
    }
}
