/*
 * Composable wrapper that renders the auth token row with the given token and paste callback.
 */
package app.developer

import androidx.compose.runtime.Composable

class TokenPasteComposable(
    private val token: String,
    private val onPaste: (String) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DeveloperSettingsScreen.renderAuthToken(token, onPaste)
    }
}
