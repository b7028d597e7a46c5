package com.sendbird.android.internal.message

import com.sendbird.android.shadow.com.google.gson.JsonArray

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
)
