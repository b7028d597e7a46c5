package eu.normelio.module.journeycamera.extensions

import eu.normelio.module.journeycamera.gallery.MediaFile

/**
 * return mime type of all list items
 * if we have only videos return video mime type
 * if we have only images return image mime type
 * if we have video and images return the any mime type */
internal fun List<MediaFile>?.getMediaTypes(): String {
    // A null list gives an empty string, as does an empty list or one with neither type.
    this ?: return ""
    val hasVideos = this.any { it.type == MediaFile.MediaType.VIDEO }
    val hasImages = this.any { it.type == MediaFile.MediaType.IMAGE }
    val type = when {
        // Mixed lists use the wildcard so both kinds match.
        hasVideos && hasImages -> "*/*"
        hasVideos && !hasImages -> "video/*"
        !hasVideos && hasImages -> "image/*"
        else -> ""
    }
    return type
}
