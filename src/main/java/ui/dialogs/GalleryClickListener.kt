/*
 * Click handler for the gallery choice: it reports MediaSource.GALLERY to the listener, then
 * dismisses the dialog it was given.
 */
package ui.dialogs

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.media.MediaSource
import listener.ResultListener

class GalleryClickListener(
    listener: ResultListener<MediaSource>,
    val dialog: AlertDialog,
) : View.OnClickListener {

    val listener: ResultListener<MediaSource> = listener

    override fun onClick(v: View) {
        listener.onResult(MediaSource.GALLERY)
        dialog.dismiss()
    }
}
