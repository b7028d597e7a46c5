/*
 * Builds and shows single-button error alert dialogs from either a fragment or a context. The
 * fragment version takes string resource ids and a custom button action. The context version takes
 * plain strings that default to the generic network error text.
 */
package com.ixsafen.android.sdk.capture.utils

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.ixsafen.android.sdk.capture.R

/**
 * A null title or message id passes null to the builder, so that part is left unset; the positive
 * button hands the dialog to positiveButtonAction.
 */
internal fun Fragment.showErrorDialog(
    @StringRes titleResId: Int? = null,
    @StringRes messageResId: Int? = null,
    @StringRes positiveButtonResId: Int = R.string.ixsafen_ok,
    cancelable: Boolean = true,
    positiveButtonAction: (DialogInterface) -> Unit = {}
) {
    // requireContext throws if the fragment is not attached to a context.
    AlertDialog.Builder(requireContext())
        .setTitle(titleResId?.let { getString(it) })
        .setCancelable(cancelable)
        .setMessage(messageResId?.let { getString(it) })
        .setPositiveButton(positiveButtonResId) { dialog, _ ->
            positiveButtonAction(dialog)
        }
        .create()
        .show()
}

/**
 * Default arguments are resolved from this context at call time.
 */
internal fun Context.showErrorDialog(
    message: String? = getString(R.string.ixsafen_generic_error_network_detail),
    title: String? = getString(R.string.ixsafen_generic_error_network_title)
) {
    AlertDialog.Builder(this)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(R.string.ixsafen_ok) { dialog, _ ->
            dialog.dismiss()
        }
        .create()
        .show()
}
