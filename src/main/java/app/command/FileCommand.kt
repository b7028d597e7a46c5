package app.command

import com.sendbird.android.internal.message.UploadableFileUrlInfo
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject
import message.AlertMode
import message.AppleCriticalAlertOptions
import message.MentionedUser
import message.RecipientType
import protocol.CommandType

/**
 * The FILE command that sends a file message on the socket once its file is uploaded: the shared
 * message fields of AbstractMessageRequest and what the storage answered for the file(s).
 * [eventFactory] is set when the message goes through the REST API instead (FileMessageSender).
 */
internal class FileCommand(
    requestId: String?,
    parentMessageId: Long,
    channelUrl: String,
    data: String?,
    customType: String?,
    mentionType: RecipientType?,
    mentionedUserIds: List<String>?,
    pushOption: AlertMode?,
    metaArrayItems: List<MentionedUser>?,
    appleCriticalAlertOptions: AppleCriticalAlertOptions?,
    replyToChannel: Boolean,
    pinMessage: Boolean,
    val fileSize: Int,
    val fileUrlInfo: UploadableFileUrlInfo,
    val uploadableFileUrlInfoList: List<UploadableFileUrlInfo>
) : AbstractMessageRequest(
    CommandType.FILE, requestId, parentMessageId, channelUrl, data ?: "", customType ?: "", mentionType,
    mentionedUserIds, pushOption, metaArrayItems, appleCriticalAlertOptions, replyToChannel, pinMessage
) {
    @Volatile
    var eventFactory: EventFactory? = null

    /** The request queue sends the message through the API (eventFactory) when the socket cannot. */
    override val fallback: EventFactory?
        get() = eventFactory

    override fun toJson(): JsonObject = toBaseJsonObject().apply {
        addProperty("url", fileUrlInfo.fileUrl)
        addProperty("name", fileUrlInfo.fileName)
        addProperty("type", fileUrlInfo.fileType)
        // The storage's size wins; -1 means it gave none.
        addProperty("size", if (fileUrlInfo.fileSize == -1) fileSize else fileUrlInfo.fileSize)
        fileUrlInfo.thumbnails?.let { add("thumbnails", it) }
        if (fileUrlInfo.requireAuth) addProperty("require_auth", true)
        if (uploadableFileUrlInfoList.isNotEmpty()) {
            add("files", JsonArray().apply { uploadableFileUrlInfoList.forEach { add(it.toJson()) } })
        }
    }
}
