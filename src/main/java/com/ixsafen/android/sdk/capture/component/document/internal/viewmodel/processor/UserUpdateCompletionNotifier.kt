package com.ixsafen.android.sdk.capture.component.document.internal.viewmodel.processor

import android.widget.Toast
import androidx.fragment.app.Fragment
import app.channel.broadcast.CompletionNotifier
import dialog.WaitingDialog
import error.SendbirdException

/**
 * The end of a user update started from a chat member list ([kind] 0) or moderation list (2):
 * the waiting indicator closes, and a failure is shown to the user with its message.
 */
class UserUpdateCompletionNotifier(private val fragment: Fragment, private val kind: Int) : CompletionNotifier {
    override fun onComplete(e: SendbirdException?) {
        WaitingDialog.dismiss()
        val context = fragment.context ?: return
        if (e != null) {
            Toast.makeText(context, e.message, Toast.LENGTH_SHORT).show()
        }
    }
}
