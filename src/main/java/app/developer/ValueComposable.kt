/*
 * Composable wrapper that renders a section header for the stored Int value.
 */
package app.developer

import androidx.compose.runtime.Composable

class ValueComposable(
    private val value: Int
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        DeveloperSettingsScreen.renderSectionHeader(value)
    }
}
