package update.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.DialogFragment

/**
 * The base of the update dialogs that remote config raises (KillDialogShower): update opens the
 * app's page in the store, later closes the dialog.
 */
open class UpdateDialogBase : DialogFragment() {

    fun handleUpdateClick() {
        val packageName = requireContext().packageName
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName")))
        } catch (e: ActivityNotFoundException) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName")))
        }
    }

    fun handleLaterClick() {
        dismiss()
    }
}
