package components

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.drawer.ActionButton

/**
 * A dialog telling [textTitle] and [textMessage] with one button ([buttonTitle], a string id);
 * the button and a dismiss (back, outside tap) both call [onButtonClicked].
 */
@Composable
fun MessageDialog(
    textTitle: String,
    textMessage: String,
    buttonTitle: Int,
    onButtonClicked: () -> Unit,
) {
    AlertDialog(
        onDismissRequest = onButtonClicked,
        title = { Text(textTitle) },
        text = { Text(textMessage) },
        buttons = { ActionButton(textId = buttonTitle, modifier = Modifier, onClick = onButtonClicked) },
    )
}
