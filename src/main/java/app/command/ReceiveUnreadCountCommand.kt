/*
 * Holds the whole JSON object of a received command that carried unread_cnt.
 */
package app.command

import com.sendbird.android.shadow.com.google.gson.JsonObject
import qm.Command

class ReceiveUnreadCountCommand(val json: JsonObject) : Command {

    override fun toString(): String {
        return "ReceiveUnreadCountCommand(json=$json)"
    }
}
