/*
 * Opens a TransitionDialog titled by the params' title resource, with a WebViewScreen for
 * carGuideUrl inside. With null params, the title is null and the body is empty.
 */
package app.carinfo

import androidx.compose.runtime.Composable

import app.car.model.MyCarDialogParams
import app.dialog.DialogModel
import app.dialog.TransitionDialog
import app.webview.WebViewScreen
import webparams.WebViewParams

@Composable
fun ConfirmationDialog(
    onDismissRequest: () -> Unit,
    model: MyCarDialogParams?
) {
    TransitionDialog(
        onDismissRequest = onDismissRequest,
        model = DialogModel(
            titleResId = model?.titleResId
        )
    ) {
        model?.let {
            WebViewScreen(WebViewParams(it.carGuideUrl))
        }
    }
}
