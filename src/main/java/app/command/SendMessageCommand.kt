/*
 * Builds an outgoing MESG command for a user message. toJsonObject on the base request serializes
 * the shared fields first. Then this class adds the text, target languages, poll id and mention
 * template. The callback passed in is kept as a ResultsAdapter and returned by getCallback.
 */
package app.command

import protocol.CommandType
import app.messagesync.SendUserMessageBase
import app.model2.JsonBodies
import com.sendbird.android.shadow.com.google.gson.JsonObject
import message.AlertMode
import message.AppleCriticalAlertOptions
import message.RecipientType

class SendMessageCommand(requestId: String?, timestamp: Long, channelUrl: String, val message: String, parentMessageId: String?, customType: String?, recipientType: RecipientType?, val mentionedMessageTemplate: String?, mentionedUserIds: List<String>?, alertMode: AlertMode?, metaArrayItems: List<MetaArrayItem>?, val targetLangs: List<String>?, appleCriticalAlertOptions: AppleCriticalAlertOptions?, val pollId: Long?, replyToChannel: Boolean, pinMessage: Boolean, callback: SendUserMessageBase?) : AbstractMessageRequest(CommandType.MESG, requestId, timestamp, channelUrl, parentMessageId, customType, recipientType, mentionedUserIds, alertMode, metaArrayItems, appleCriticalAlertOptions, replyToChannel, pinMessage) {
    /**
     * Fixed at false, so the check in toJson never writes the silent key.
     */
    val silent = false

    @JvmField
    val callback: ResultsAdapter? = callback

    override fun toJson(): JsonObject {
        // The base fields must be written first; the keys below are added on top of that object.
        val obj = toJsonObject()
        obj.addProperty("message", message)
        JsonBodies.putCollection(obj, "target_langs", targetLangs)
        val v = silent
        if (v) {
            JsonBodies.putIfNotNull(obj, "silent", v)
        }
        // Written through putIfNotNull, so a null poll id or template goes through that helper
        // rather than addProperty.
        JsonBodies.putIfNotNull(obj, "poll_id", pollId)
        JsonBodies.putIfNotNull(obj, "mentioned_message_template", mentionedMessageTemplate)
        return obj
    }

    override fun getCallback(): ResultsAdapter? {
        return callback
    }
}
