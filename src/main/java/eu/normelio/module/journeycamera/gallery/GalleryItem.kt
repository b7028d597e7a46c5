/*
 * Rows of a gallery list, either a named section header or a media entry, each carrying a fixed
 * viewType constant that a RecyclerView adapter can switch on.
 */
package eu.normelio.module.journeycamera.gallery

import android.net.Uri

sealed class GalleryItem(val viewType: Int) {
    companion object {
        const val HEADER_TYPE = 1
        const val ITEM_TYPE = 2
    }

    data class Header(val name: String) : GalleryItem(HEADER_TYPE)
    data class MediaItem(
        val uri: Uri,
        val dateAdded: String,
        var filePath: String,
        var duration: Long,
        var fileName: String,
        var type: MediaFile.MediaType,
        var new: Boolean
    ) : GalleryItem(ITEM_TYPE)
}
