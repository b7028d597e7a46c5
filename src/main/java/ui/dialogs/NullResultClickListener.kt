/*
 * Dialog button handler that reports null to the listener whichever button was pressed; it does
 * not dismiss the dialog itself.
 */
package ui.dialogs

import android.content.DialogInterface
import app.media.MediaSource
import listener.ResultListener

class NullResultClickListener(
    listener: ResultListener<MediaSource>
) : DialogInterface.OnClickListener {

    val listener: ResultListener<MediaSource> = listener

    override fun onClick(
        dialog: DialogInterface,
        which: Int
    ) {
        listener.onResult(null)

    }

}
