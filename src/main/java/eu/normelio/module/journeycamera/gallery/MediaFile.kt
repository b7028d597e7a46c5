/*
 * Holds one image or video file's details; monthAdded decides its gallery section and new marks it
 * for highlighting.
 */
package eu.normelio.module.journeycamera.gallery

import android.net.Uri

data class MediaFile(
    val id: Long,
    val uri: Uri,
    val dateAdded: String,
    val monthAdded: String,
    val filePath: String,
    val duration: Long = 0,
    val fileName: String,
    val type: MediaType,
    var new: Boolean
) {
    enum class MediaType {
        IMAGE,
        VIDEO,
    }
}
