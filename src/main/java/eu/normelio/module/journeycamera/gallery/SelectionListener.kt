/*
 * Contract for toggling gallery items, checking selection by Uri, and reading or setting selection
 * mode.
 */
package eu.normelio.module.journeycamera.gallery

import android.net.Uri

interface SelectionListener {
    fun addToSelectedList(mediaItem: GalleryItem.MediaItem): Boolean

    fun checkItemIsSelected(mediaUri: Uri): Boolean

    fun isSelectionModeEnabled(): Boolean
    fun setSelectionModeEnabled(enabled: Boolean)
}
