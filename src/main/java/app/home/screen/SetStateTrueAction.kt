/*
 * Callback that sets the held boolean Compose state to true.
 */
package app.home.screen

import androidx.compose.runtime.MutableState

class SetStateTrueAction(val state: MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {
        state.value = true
    }
}
