package ui.dialogs

import android.content.DialogInterface
import app.mediapicker.SourceSelectionListener
import app.ui.imagepicker.ImagePicker

class NullResultClickListener(
    listener: ImagePicker.Callback
) : DialogInterface.OnClickListener {

    val listener: SourceSelectionListener = listener

    /**
     * Every button using this listener reports a null source; which is ignored.
     */
    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        listener.onSourceSelected(null)

    }

}
