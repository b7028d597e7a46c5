/*
 * Flips a Boolean state, then reports the new value to onToggle.
 */
package app.drawer

import androidx.compose.runtime.MutableState

class ToggleAction(
    private val state: MutableState<Boolean>,
    private val onToggle: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        state.value = !state.value
        onToggle(state.value)
    }
}
