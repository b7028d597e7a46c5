/*
 * Top-level helpers move one LynkLoadingDialog through loading, success and failure states with
 * localized text, and map a RequestError to a header and description pair. showSuccess closes the
 * dialog itself after the dialog's transition delay. showFailed leaves closing to its retry and
 * close actions.
 */
package eu.normelio.module.evreza.util

import android.os.Handler
import android.os.Looper
import eu.normelio.module.cevtconnectivity.model.RequestError
import eu.normelio.module.evreza.R
import eu.normelio.module.evreza.evreZaDependency
import eu.normelio.module.lynkcotheme.LynkLoadingDialog

fun showLoading(loadingDialog: LynkLoadingDialog, label: String) {
    // Loading uses the black_70 backdrop, while showFailed switches to the solid black color.
    loadingDialog.setBackgroundColor(loadingDialog.context.resources.getColor(eu.normelio.module.lynkcotheme.R.color.black_70, null))
    loadingDialog.showDialog(LynkLoadingDialog.LoadingType.LOADING, label)
}

fun showSuccess(loadingDialog: LynkLoadingDialog, label: String, onDismiss: (() -> Unit)? = null) {
    loadingDialog.showDialog(LynkLoadingDialog.LoadingType.SUCCESS, label)
    // The delayed dismissal is posted to the main looper, and onDismiss runs only after the dialog
    // has closed.
    Handler(Looper.getMainLooper()).postDelayed({
        loadingDialog.dismiss()
        onDismiss?.invoke()
    }, loadingDialog.TRANSITION_DELAY_MS)
}

fun showFailed(
    loadingDialog: LynkLoadingDialog,
    label: String,
    error: String?,
    onRetry: () -> Unit,
    onClose: (() -> Unit)? = null
) {
    loadingDialog.setBackgroundColor(loadingDialog.context.resources.getColor(eu.normelio.module.lynkcotheme.R.color.black, null))
    loadingDialog.showDialog(
        LynkLoadingDialog.LoadingType.FAILURE,
        label,
        error ?: "",
        evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_try_again),
        onRetry,
        evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_close),
        onClose
    )
}

fun getErrorMessages(error: RequestError?): Pair<String, String> {
    val header = evreZaDependency.lynkLocalizedStringForKey(R.string.digital_key_generic_alert_title)
    val description = evreZaDependency.lynkLocalizedStringForKey(
        if (error is RequestError.ServerError) R.string.digital_key_server_error_subtitle else R.string.digital_key_generic_alert_message
    )
    return Pair(header, description)
}

/** Closes [loadingDialog], then runs [onDismiss]. */
fun dismissAndRun(loadingDialog: LynkLoadingDialog, onDismiss: () -> Unit) {
    loadingDialog.dismiss()
    onDismiss()
}
