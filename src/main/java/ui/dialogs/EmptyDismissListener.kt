package ui.dialogs

import android.content.DialogInterface

/**
 * Dismissal itself reports no source to any callback.
 */
class EmptyDismissListener : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface) {
        // Nothing to do when the dialog is dismissed.
    }
}
