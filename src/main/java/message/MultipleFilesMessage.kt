/*
 * Turns the "files" array of an MFM message into UploadedFileInfo entries when it is built, and
 * toJsonObject writes them back as file objects under "files". Array entries that are not JSON
 * objects are dropped, and a missing or non-array "files" gives an empty list.
 */
package message

import app.channel.state.ChatContext
import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * A message carrying several files (type MFM): each file as the server lists it under "files".
 */
class MultipleFilesMessage internal constructor(context: ChatContext, data: JsonObject) : SendableMessage(context, data) {

    internal var files: List<UploadedFileInfo> =
        ((data.get("files") as? JsonArray)?.mapNotNull { it as? JsonObject } ?: emptyList()).map { UploadedFileInfo(context, it) }
        internal set

    override fun toJsonObject(): JsonObject = super.toJsonObject().apply {
        addProperty("type", TYPE)
        add("files", JsonArray().apply {
            files.forEach { file ->
                add(JsonObject().apply {
                    addProperty("url", file.url)
                    addProperty("file_name", file.fileName)
                    addProperty("file_type", file.fileType)
                    addProperty("file_size", file.fileSize)
                    // Besides the four keys FileMessage uses for a single file, each entry also
                    // carries require_auth.
                    addProperty("require_auth", file.getRequireAuth())
                })
            }
        })
    }

    override fun toDetailedString(): String = super.toDetailedString() + ", files=$files"

    companion object {
        const val TYPE = "MFM"
    }
}
