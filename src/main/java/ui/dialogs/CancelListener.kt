package ui.dialogs

import android.content.DialogInterface
import app.mediapicker.SourceSelectionListener
import app.ui.imagepicker.ImagePicker

class CancelListener(listener: ImagePicker.Callback) : DialogInterface.OnCancelListener {

    val listener: SourceSelectionListener = listener

    /**
     * A null source tells the callback that nothing was picked.
     */
    override fun onCancel(dialogInterface: DialogInterface) {
        listener.onSourceSelected(null)
    }

}
