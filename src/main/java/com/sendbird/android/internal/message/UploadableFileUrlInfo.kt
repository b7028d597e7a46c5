package com.sendbird.android.internal.message

import com.sendbird.android.shadow.com.google.gson.JsonArray
import com.sendbird.android.shadow.com.google.gson.JsonObject

/**
 * What the storage answered for one uploaded file: its url, thumbnails, whether it needs auth,
 * its size (-1 when the answer had none), and the name and type it was uploaded with.
 */
data class UploadableFileUrlInfo(
    val fileUrl: String,
    val thumbnails: JsonArray?,
    val requireAuth: Boolean,
    val fileSize: Int,
    val fileName: String,
    val fileType: String
) {
    /** The file as a message request lists it under "files". */
    fun toJson(): JsonObject = JsonObject().apply {
        addProperty("url", fileUrl)
        addProperty("file_name", fileName)
        addProperty("file_type", fileType)
        if (fileSize != -1) addProperty("file_size", fileSize)
        thumbnails?.let { add("thumbnails", it) }
        if (requireAuth) addProperty("require_auth", true)
    }
}
