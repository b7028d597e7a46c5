/*
 * Builds the login command body from a token and a session flag.
 */
package app.command

import com.sendbird.android.shadow.com.google.gson.JsonObject
import protocol.CommandType

class LoginRequest(val token: String, val expiringSession: Boolean) :
    SendSBCommand(CommandType.LOGI, null) {
    val retryable: Boolean = true

    override fun toJson(): JsonObject {
        val obj = JsonObject()
        obj.addProperty("token", token)
        // The flag is sent as the number 1 or 0, not as a JSON boolean.
        obj.addProperty("expiring_session", if (expiringSession) 1 else 0)
        return obj
    }
}
