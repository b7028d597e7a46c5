package com.sendbird.android.message

import com.sendbird.android.internal.message.UploadableFileUrlInfo
import util.executor.AnchorPoint
import java.io.File

/**
 * One file of a multiple-files message: a url (left) or a file to upload (right), with its name,
 * type and thumbnail sizes; uploadableFileUrlInfo is set once the file is uploaded.
 */
class UploadableFileInfo(
    val fileUrlOrFile: AnchorPoint<String, File>,
    val fileName: String? = null,
    val fileType: String? = null,
    val thumbnailSizes: List<ThumbnailSize>? = null
) {
    var uploadableFileUrlInfo: UploadableFileUrlInfo? = null

    override fun toString(): String =
        "UploadableFileInfo(fileUrlOrFile=$fileUrlOrFile, fileName=$fileName, fileType=$fileType, " +
            "thumbnailSizes=$thumbnailSizes, uploadableFileUrlInfo=$uploadableFileUrlInfo)"
}
