/*
 * When invoked, puts the token on the Compose clipboard and logs the copy with the token masked.
 */
package app.developer

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import logging.Logger2

class CopyTokenToClipboard(
    private val token: String,
    private val clipboardManager: ClipboardManager
) : () -> Unit {
    override fun invoke() {
        val logger = Logger2.instance
        logger.log("Token[***] copied into clipboard")
        val entry = AnnotatedString(token)
        clipboardManager.setText(entry)
        // Reads the clipboard back only to log whether it now holds text; the token itself is not
        // written to the log.
        logger.log("Token from clipboard " + if (clipboardManager.getText() != null) "set" else "empty")
    }
}
