/*
 * Reports null to the listener when the dialog is cancelled, so no media source is passed on.
 */
package ui.dialogs

import android.content.DialogInterface
import app.media.MediaSource
import listener.ResultListener

class CancelListener(listener: ResultListener<MediaSource>) : DialogInterface.OnCancelListener {

    val listener: ResultListener<MediaSource> = listener

    override fun onCancel(dialogInterface: DialogInterface) {
        listener.onResult(null)
    }

}
