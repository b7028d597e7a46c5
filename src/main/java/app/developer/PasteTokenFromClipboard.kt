/*
 * When invoked, reads the clipboard and passes its text to the callback.
 */
package app.developer

import androidx.compose.ui.platform.ClipboardManager

class PasteTokenFromClipboard(
    private val onPasted: (String) -> Unit,
    private val clipboardManager: ClipboardManager
) : () -> Unit {
    override fun invoke() {
        val clipContent = clipboardManager.getText()
        // A clipboard with no text produces an empty string, so the callback is always called.
        val text = clipContent?.text ?: ""
        onPasted.invoke(text)
    }
}
