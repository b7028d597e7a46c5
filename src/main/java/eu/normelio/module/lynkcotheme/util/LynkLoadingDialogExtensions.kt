package eu.normelio.module.lynkcotheme.util

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import eu.normelio.module.lynkcotheme.LynkLoadingDialog
import eu.normelio.module.lynkcotheme.R
import app.core.AppBootstrap.StringResolver

/**
 * Returns null while the fragment has no context, for example before it is attached.
 */
fun Fragment.createLoadingDialog() =
    context?.let { LynkLoadingDialog(this, it.getColor(R.color.background_almost_black)) }

/**
 *  Displays an [error](LynkLoadingDialog.LoadingType.FAILURE) dialog with standard texts and a close button which
 *  closes the dialog when pressed.
 *
 * @param dialogToReuse optional, the instance of [LynkLoadingDialog] to use, or null to create a new one
 * @return the dialog, or null if the fragment has no context
 */
fun Fragment.loadingDialogFailure(dialogToReuse: LynkLoadingDialog? = null) =
    (dialogToReuse ?: createLoadingDialog())?.also {
        // The close action dismisses this same instance, so a reused dialog is dismissed too.
        it.showDialog(
            LynkLoadingDialog.LoadingType.FAILURE,
            title = ts(R.string.normelio_loading_dialog_generic_alert_title),
            subtitle = ts(R.string.normelio_loading_dialog_generic_alert_message),
            primaryBtnText = ts(R.string.normelio_close),
            primaryBtnClickListener = { it.dismiss() }
        )
    }

/**
 * Resolved through StringResolver rather than the fragment's context.
 */
private fun ts(@StringRes stringId: Int) = StringResolver.instance.getResourceString(stringId)
