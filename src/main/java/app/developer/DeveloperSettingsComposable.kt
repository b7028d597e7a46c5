/*
 * Composable wrapper that renders the mocked-data toggle with the stored enabled flag, back action
 * and toggle callback.
 */
package app.developer

import androidx.compose.runtime.Composable

class DeveloperSettingsComposable(
    private val enabled: Boolean,
    private val onBack: () -> Unit,
    private val onToggle: (Boolean) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DeveloperSettingsScreen.renderMockedDataToggle(enabled, onBack, onToggle)
    }
}
