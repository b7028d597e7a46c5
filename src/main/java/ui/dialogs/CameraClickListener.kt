package ui.dialogs

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.media.MediaSource
import app.mediapicker.SourceSelectionListener
import app.ui.imagepicker.ImagePicker

class CameraClickListener(
    listener: ImagePicker.Callback,
    val dialog: AlertDialog,
) : View.OnClickListener {

    val listener: SourceSelectionListener = listener

    /**
     * The choice is reported first; the dialog is dismissed only after the callback returns.
     */
    override fun onClick(v: View) {
        listener.onSourceSelected(MediaSource.CAMERA)
        dialog.dismiss()
    }
}
