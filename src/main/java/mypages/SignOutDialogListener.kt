/*
 * Dialog action that dismisses the dialog, then asks the hosting activity, which must implement
 * SignOutHandler, to sign out.
 */
package mypages

import android.view.View
import app.clicks.DialogActionListener
import app.clicks.SimpleDialogFragment
import auth.SignOutHandler

class SignOutDialogListener(
    private val fragment: MyPagesFragment
) : DialogActionListener {
    override fun onAction(view: View, dialog: SimpleDialogFragment) {
        dialog.dismiss()
        (fragment.requireActivity() as SignOutHandler).signOut()
    }
}
