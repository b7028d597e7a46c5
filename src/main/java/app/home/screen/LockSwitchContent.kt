/*
 * Composable command object that draws EvreZaBanner when invoked, with enabled controlling the car
 * status display and onToggle as dismissal.
 */
package app.home.screen

import androidx.compose.runtime.Composable

internal class LockSwitchContent(
    private val enabled: Boolean,
    private val onToggle: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Forwards enabled and onToggle unchanged to EvreZaBanner.
        EvreZaBanner(
            showCarStatus = enabled,
            dismissCreateBanner = onToggle,
        )
    }
}
