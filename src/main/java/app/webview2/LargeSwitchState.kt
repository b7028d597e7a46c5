/*
 * Immutable switch state where all three flags default to false.
 */
package app.webview2

data class LargeSwitchState(
    val isEnabled: Boolean = false,
    val isOn: Boolean = false,
    val isLoading: Boolean = false
)
