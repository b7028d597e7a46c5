/*
 * Builds an outgoing PING command whose JSON body carries the active flag as 1 when true and 0
 * when false.
 */
package app.command

import protocol.CommandType
import com.sendbird.android.shadow.com.google.gson.JsonObject

class ActiveStatusCommand(val active: Boolean) : SendSBCommand(CommandType.PING, null) {
    override fun toJson(): JsonObject {
        val obj = JsonObject()
        obj.addProperty("active", if (active) 1 else 0)
        return obj
    }
}
